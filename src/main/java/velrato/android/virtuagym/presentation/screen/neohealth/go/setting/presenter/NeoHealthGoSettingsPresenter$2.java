package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.data.unit.Height;
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog;

/**
 * Ok/cancel listener for the height dialog.
 */
public class NeoHealthGoSettingsPresenter$2 implements OkCancelDialog.Listener {

    public final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$2(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(final Dialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onOk(final Dialog dialog) {
        Height height = ((UserHeightDialog) dialog).getEnteredHeight();
        // Height is set on the model's user details before the view is refreshed, so the height
        // check sees the new value.
        presenter.settingsModel.userDetails.setHeight(height);
        // The displayed text comes from the presenter's injected user details.
        presenter.view.setHeight(presenter.userDetails.getHeightText());
        presenter.updateViewState();
        dialog.dismiss();
    }

}
