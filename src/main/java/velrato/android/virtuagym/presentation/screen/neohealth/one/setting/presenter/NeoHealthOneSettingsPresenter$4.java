package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.presenter;

import android.app.Dialog;

import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog;
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus;

import java.util.Calendar;

/**
 * Listener for the birthday dialog; the selected date goes to the calendar channel.
 */
public class NeoHealthOneSettingsPresenter$4 implements OkCancelDialog.Listener {
  public final NeoHealthOneSettingsPresenter presenter;
  public NeoHealthOneSettingsPresenter$4(NeoHealthOneSettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCancel(Dialog dialog) {
    dialog.cancel();
  }

  @Override
  public void onOk(Dialog dialog) {
    DatePickerDialog datePickerDialog = (DatePickerDialog) dialog;
    Calendar calendar = datePickerDialog.getSelectedCalendar();
    // The same Calendar object from the picker is passed on and later stored by onBirthdaySet.
    NeoHealthSettingsBus.calendarChanges.onNext(calendar);
    dialog.dismiss();
  }
}
