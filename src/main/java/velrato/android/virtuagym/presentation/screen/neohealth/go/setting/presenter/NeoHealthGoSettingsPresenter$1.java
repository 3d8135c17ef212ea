package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog;

import outline.generated.shared.code.OutlinedCode;

/**
 * Ok/cancel listener for the daily steps target dialog.
 */
public class NeoHealthGoSettingsPresenter$1 implements OkCancelDialog.Listener {

    public final NeoHealthGoSettingsPresenter presenter;

    public NeoHealthGoSettingsPresenter$1(NeoHealthGoSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(final Dialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onOk(final Dialog dialog) {
        String inputString = ((EditTextDialog) dialog).getInputText();
        int inputInt;
        try {
            // Empty or non-numeric input is stored as 0, which later shows "-" and keeps the
            // warning visible.
            inputInt = Integer.parseInt(inputString);
        } catch (NumberFormatException e) {
            inputInt = 0;
        }
        // With no device, the target is not stored and the dialog stays open.
        if (presenter.settingsModel.neoHealthGo == null) {
            throw new NullPointerException();
        }
        OutlinedCode.putInt(VelratoAppBase.prefs.sharedPreferences, "device.neo_health_go.daily_target", inputInt);
        // The stored value is written before both refreshes, so they read the new target.
        presenter.updateStepsTarget();
        presenter.updateViewState();
        dialog.dismiss();
    }
}
