package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;

/**
 * Ok/cancel listener whose ok action sets the gender icon and then closes the dialog.
 */
public class NeoHealthGoSettingsPresenter$4 implements OkCancelDialog.Listener {

    public final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$4(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(final Dialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onOk(final Dialog dialog) {
        // The value passed as the icon resource is the user's maximum heart rate.
        presenter.view.setGenderIcon(presenter.userDetails.getMaxHeartRate());
        dialog.dismiss();
    }

}
