package velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.presenter;

import android.content.Context;

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.presentation.base.ScreenPresenter;
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse;
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsView;
import velrato.android.virtuagym.presentation.widget.dialog.EditMaxHeartRateDialog;
import velrato.android.virtuagym.presentation.widget.dialog.FitnessDialogFactory;

import javax.inject.Inject;

/**
 * Presenter for the Pulse settings screen. Dagger fills the injected fields after construction.
 * The view field is not injected and has to be assigned before the dialog callbacks use it.
 */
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
     * The maximum heart rate row: the dialog stores the rate picked, and its OK listener beside this class shows it.
     */
    public void showMaxHeartRateDialog(Context context) {
        EditMaxHeartRateDialog dialog = new EditMaxHeartRateDialog(context);
        dialog.setListener(new NeoHealthPulseSettingsPresenter$1(this));
        view.showUnitPicker(dialog);
    }
}
