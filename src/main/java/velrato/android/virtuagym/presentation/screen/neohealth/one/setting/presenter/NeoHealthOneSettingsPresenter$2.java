package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.presenter;

import android.app.Dialog;

import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus;
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog;

/**
 * Listener for the number dialog; the parsed value goes to the integer channel.
 */
public class NeoHealthOneSettingsPresenter$2 implements OkCancelDialog.Listener {
  public final NeoHealthOneSettingsPresenter presenter;
  public NeoHealthOneSettingsPresenter$2(NeoHealthOneSettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCancel(Dialog dialog) {
    dialog.cancel();
  }

  @Override
  public void onOk(Dialog dialog) {
    EditTextDialog editTextDialog = (EditTextDialog) dialog;
    String numberString = editTextDialog.getInputText();
    // Stays 0 when parsing fails, so empty or non-numeric input sends 0.
    int number = 0;
    try {
      number = Integer.parseInt(numberString);
    } catch (NumberFormatException exception) {
      // invalid input counts as 0
    }
    // Sent even when parsing failed, so a bad entry replaces the target with 0.
    NeoHealthSettingsBus.integerChanges.onNext(number);
    dialog.dismiss();
  }
}
