package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Ok/cancel listener for the birth date dialog.
 */
public class NeoHealthGoSettingsPresenter$3 implements OkCancelDialog.Listener {

    public final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$3(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(final Dialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onOk(final Dialog dialog) {
        Calendar date = ((DatePickerDialog) dialog).getSelectedCalendar();
        // The date is stored first, so the birth date text and the age check both use the new age.
        presenter.settingsModel.userDetails.setBirthday(date);
        presenter.updateBirthDate();
        presenter.updateViewState();
        dialog.dismiss();
    }

}
