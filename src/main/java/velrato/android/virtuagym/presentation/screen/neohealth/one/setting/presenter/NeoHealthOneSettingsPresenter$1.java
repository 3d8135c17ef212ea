package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.presenter;

import android.app.Dialog;

import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus;
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog;

/**
 * Listener for the name dialog; it passes the entered text to the string channel.
 */
public class NeoHealthOneSettingsPresenter$1 implements OkCancelDialog.Listener {
  public final NeoHealthOneSettingsPresenter presenter;
  public NeoHealthOneSettingsPresenter$1(NeoHealthOneSettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCancel(Dialog dialog) {
    // Cancel only closes the dialog and sends nothing on the bus.
    dialog.cancel();
  }

  @Override
  public void onOk(Dialog dialog) {
    EditTextDialog stringDialog = (EditTextDialog) dialog;
    String nameSet = stringDialog.getInputText();
    // Text is passed on as typed; length and empty checks happen in onNameSet.
    NeoHealthSettingsBus.stringChanges.onNext(nameSet);
    dialog.dismiss();
  }
}
