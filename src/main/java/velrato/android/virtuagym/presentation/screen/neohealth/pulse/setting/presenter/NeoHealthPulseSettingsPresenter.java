/*
 * Drives the pulse-device settings screen. start pushes values from the injected NeoHealthPulse
 * and UserDetails into NeoHealthPulseSettingsView, and showMaxHeartRateDialog opens a heart-rate
 * editor whose OK handler pushes the maximum heart rate from UserDetails to the view again. Dagger
 * supplies the injected fields, while the caller assigns view.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.presenter;

import android.app.Dialog;
import android.content.Context;

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.presentation.base.ScreenPresenter;
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse;
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsView;
import velrato.android.virtuagym.presentation.widget.dialog.EditMaxHeartRateDialog;
import velrato.android.virtuagym.presentation.widget.dialog.FitnessDialogFactory;

import javax.inject.Inject;

public class NeoHealthPulseSettingsPresenter extends ScreenPresenter {

    @Inject
    public NeoHealthPulse neoHealthPulse;

    @Inject
    public UserDetails userDetails;

    @Inject
    public AccentColor accentColor;

    @Inject
    public FitnessDialogFactory dialogFactory;

    @Inject
    public FirebaseAnalyticsInteractor analytics;

    /**
     * Must be set before start or showMaxHeartRateDialog, as both dereference it.
     */
    public NeoHealthPulseSettingsView view;

    @Inject
    public NeoHealthPulseSettingsPresenter() {
    }

    /**
     * Fills the screen: the device's name and picture (NeoHealthDevice's resource ids) and the user's maximum heart rate.
     */
    @Override
    public void start() {
        view.showTitle(neoHealthPulse.getFirmwareVersion());
        view.setImage(neoHealthPulse.getSignalStrength());
        view.setSelectedUnit(userDetails.getMaxHeartRate());
    }

    /**
     * The maximum heart rate row: the dialog stores the rate picked, and its OK listener MaxHeartRateDialogListener shows it.
     */
    public void showMaxHeartRateDialog(Context context) {
        EditMaxHeartRateDialog dialog = new EditMaxHeartRateDialog(context);
        dialog.setListener(new MaxHeartRateDialogListener(this));
        // showUnitPicker accepts this dialog because EditMaxHeartRateDialog is a UnitPickerDialog
        // subtype.
        view.showUnitPicker(dialog);
    }

    public static class MaxHeartRateDialogListener implements OkCancelDialog.Listener {
        public final NeoHealthPulseSettingsPresenter presenter;

        public MaxHeartRateDialogListener(NeoHealthPulseSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onOk(Dialog dialog) {
            // Reads the rate from UserDetails, not from the dialog, so the row shows whatever
            // UserDetails holds when OK is pressed.
            this.presenter.view.setSelectedUnit(this.presenter.userDetails.getMaxHeartRate());
            dialog.dismiss();
        }

        @Override
        public void onCancel(Dialog dialog) {
            // Android's Dialog.cancel also fires any OnCancelListener before dismissing, which the
            // dismiss used on OK does not.
            dialog.cancel();
        }
    }
}
