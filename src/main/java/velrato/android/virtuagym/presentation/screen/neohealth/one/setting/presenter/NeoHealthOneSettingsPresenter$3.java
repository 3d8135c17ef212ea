package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.presenter;

import android.app.Dialog;

import velrato.android.common.data.unit.Height;
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog;
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus;

/**
 * Listener for the height dialog; the entered height goes to the height channel.
 */
public class NeoHealthOneSettingsPresenter$3 implements OkCancelDialog.Listener {
  public final NeoHealthOneSettingsPresenter presenter;
  public NeoHealthOneSettingsPresenter$3(NeoHealthOneSettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCancel(Dialog dialog) {
    dialog.cancel();
  }

  @Override
  public void onOk(Dialog dialog) {
    UserHeightDialog heightDialog = (UserHeightDialog) dialog;
    Height height = heightDialog.getEnteredHeight();
    // Posted before the dialog is dismissed, so the dialog is still open while listeners run.
    NeoHealthSettingsBus.heightChanges.onNext(height);
    dialog.dismiss();
  }
}
