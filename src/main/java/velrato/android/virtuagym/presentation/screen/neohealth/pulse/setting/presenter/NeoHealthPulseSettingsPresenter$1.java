package velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.presenter;

import android.app.Dialog;

import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;

/**
 * OK/Cancel listener bound to one presenter. On OK it pushes the user's maximum heart rate to the
 * view.
 */
public class NeoHealthPulseSettingsPresenter$1 implements OkCancelDialog.Listener {
    public final NeoHealthPulseSettingsPresenter presenter;

    public NeoHealthPulseSettingsPresenter$1(NeoHealthPulseSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOk(Dialog dialog) {
        // Reads the view and userDetails at click time, so both must already be set on the
        // presenter.
        this.presenter.view.setSelectedUnit(this.presenter.userDetails.getMaxHeartRate());
        // Dismiss closes the dialog without the cancel path, unlike onCancel.
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        // cancel() also fires any cancel listener on the dialog before it closes.
        dialog.cancel();
    }
}
