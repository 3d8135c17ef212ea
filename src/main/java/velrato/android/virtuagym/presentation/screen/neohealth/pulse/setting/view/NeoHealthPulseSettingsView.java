/*
 * Screen contract the pulse settings presenter drives: device image and title as resource ids, the
 * heart-rate value, and a UnitPickerDialog to show.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view;

import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog;

public interface NeoHealthPulseSettingsView {

    void setImage(int drawableResId);

    void showUnitPicker(UnitPickerDialog unitPicker);

    void setSelectedUnit(int HRM);

    void showTitle(int stringResId);
}
