/*
 * Drives a device settings screen with rows for the daily step target, height, birth date and
 * gender. Each show*Dialog method hands a dialog to the view. The dialog's ok handler writes the
 * new value to shared preferences or to settingsModel.userDetails, refreshes that row through an
 * update* method, and then calls updateViewState to re-evaluate the warning. Sync callbacks drive
 * syncingDialog and, when a sync finishes, record the sync time and open the steps screen.
 * Dependencies arrive by field injection, but view and syncingDialog are assigned from outside,
 * and view must be set before any method that touches it runs.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.Toast;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.Gender;
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.data.unit.Height;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.injection.qualifier.NonApplication;
import velrato.android.common.presentation.base.ScreenPresenter;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.permission.PermissionResult;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog;
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog;
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceBus;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderInteractor;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.neohealth.JStyleSyncingDialog;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.model.NeoHealthGoSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsView;
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog;
import velrato.android.virtuagym.presentation.widget.dialog.FitnessDialogFactory;
import velrato.virtuagym.client.android.R;

import outline.generated.shared.code.OutlinedCode;

import java.util.Calendar;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class NeoHealthGoSettingsPresenter extends ScreenPresenter {

    @Inject
    public NeoHealthGoSettingsModel settingsModel;
    @Inject
    public NeoHealthGo neoHealthGo;

    /**
     * Not injected; it must be assigned before any update, show or dialog handler runs, or those
     * calls throw NullPointerException.
     */
    public NeoHealthGoSettingsView view;

    @Inject
    public NeoHealthGoServiceBus serviceBus;
    @Inject
    public ResourceRetriever resourceRetriever;
    @Inject
    public AccentColor accentColor;
    @Inject
    public UserDetails userDetails;
    @Inject
    public DialogFactory dialogFactory;
    @Inject
    public FitnessDialogFactory fitnessDialogFactory;
    @Inject
    public Navigator navigator;
    /**
     * Non-application context, used by DeviceNotInRangeAction to show its toast.
     */
    @NonApplication
    @Inject
    public Context context;
    @Inject
    public DateFormatter dateFormatter;
    @Inject
    public NeoHealthGoReminderInteractor reminderInteractor;
    @Inject
    public PermissionRequester permissionRequester;
    @Inject
    public PackageManager packageManager;
    @Inject
    public FirebaseAnalyticsInteractor analyticsInteractor;

    /**
     * May be null, so every use below checks it first.
     */
    public JStyleSyncingDialog syncingDialog;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public NeoHealthGoSettingsPresenter() {
    }

    /**
     * The result is ignored. The sync time is stamped with the current time before navigating, so
     * it is stored even though the screen changes.
     */
    public void onSyncFinished(Object result) {
        if (syncingDialog != null) {
            syncingDialog.dismiss();
        }
        neoHealthGo.setLastSyncTime(Timestamp.Companion.now());
        navigator.openStepsScreen("steps");
    }

    public void updateSyncProgress(Integer progress) {
        if (syncingDialog != null) {
            syncingDialog.updateProgress(progress);
        }
    }

    /**
     * Clears the warning as well as the syncing dialog, so the screen is left with no status
     * indicator.
     */
    public final void hideSyncState() {
        view.hideWarning();
        if (syncingDialog != null) {
            syncingDialog.dismiss();
        }
    }

    /**
     * Appends the age in parentheses after the localized date, so for a 34-year-old the text ends
     * in " (34)".
     */
    public final void updateBirthDate() {
        Timestamp birthday = settingsModel.userDetails.getBirthday();
        String birthDateText = String.format("%s (%s)",
                dateFormatter.formatLocalized(DateFormatter.DateFormat._1_01_1970_HYPHENATED, birthday),
                settingsModel.getAge());
        view.setBirthDate(birthDateText);
    }

    // The warning stays visible until the daily target, age and height are all set.
    public final void updateViewState() {
        // Fails before touching the view when the model has no device, so the warning is left
        // unchanged.
        if (settingsModel.neoHealthGo == null) {
            throw new NullPointerException();
        }
        // The target is read straight from preferences with a default of 10000, so an unset key
        // counts as set. Only a stored value of 0 or less, such as the 0 saved for unparseable
        // input, keeps the warning shown. Gender is not part of this check.
        boolean hasDailyTarget = VelratoAppBase.prefs.getInt("device.neo_health_go.daily_target", 10000) > 0;
        boolean hasAge = settingsModel.getAge() > 0;
        boolean hasHeight = settingsModel.userDetails.getHeightCm() > 0;
        if (hasDailyTarget && hasAge && hasHeight) {
            view.hideWarning();
        } else {
            view.showWarning();
        }
    }

    /**
     * A target of 0 or less shows "-". For example, 8000 is formatted through the steps string
     * resource instead.
     */
    public final void updateStepsTarget() {
        String returnString = "-";
        int stepsTarget = settingsModel.getDailyTargetSteps();
        if (stepsTarget > 0) {
            returnString = resourceRetriever.getFormattedInt(R.string.steps, stepsTarget);
        }
        view.setStepsText(returnString);
    }

    public final void updateGender() {
        String genderText = resourceRetriever.getString(settingsModel.getGender().getNameResId());
        view.setGenderText(genderText);
    }

    /**
     * Closing the dialog ends the sync state and disconnects the device, in that order.
     */
    public void onDialogDismissed(DialogInterface dialogInterface) {
        hideSyncState();
        settingsModel.disconnectDevice();
    }

    /**
     * Call notifications are enabled only if every requested permission was granted; a partial
     * grant is treated as denied.
     */
    public void onPermissionResult(PermissionResult result) {
        if (result.allGranted()) {
            reminderInteractor.enableCallNotification();
            view.showReminderEnabled();
        } else {
            view.showPermissionDenied();
        }
    }

    /**
     * Used as the GenderDialog callback. It writes the gender first so that updateGender reads the
     * new value.
     */
    public void onGenderChanged(Gender gender) {
        settingsModel.userDetails.setGender(gender);
        updateGender();
        updateViewState();
    }

    /*
     * Dialogs of the settings rows; their ok listeners are the nested classes below.
     */
    public void showStepsTargetDialog() {
        // The dialog is built on the activity held by dialogFactory, not on the injected context.
        view.showDialog(new EditTextDialog(dialogFactory.getActivity(), new StepsTargetDialogListener(this)));
    }

    public void showHeightDialog() {
        UserHeightDialog dialog = new UserHeightDialog(dialogFactory.getActivity());
        dialog.setListener(new HeightDialogListener(this));
        view.showDialog(dialog);
    }

    public void showBirthDateDialog() {
        DatePickerDialog dialog = dialogFactory.createDatePickerDialog();
        dialog.setListener(new BirthDateDialogListener(this));
        view.showDialog(dialog);
    }

    public void showGenderDialog() {
        // Opens with the current gender preselected. Its result arrives through a method
        // reference, not through a nested listener class.
        view.showDialog(new GenderDialog(dialogFactory.getActivity(), settingsModel.getGender(), this::onGenderChanged));
    }

    /**
     * Holds a strong reference to the presenter for as long as the dialog keeps the listener.
     */
    public static class StepsTargetDialogListener implements OkCancelDialog.Listener {

        public final NeoHealthGoSettingsPresenter presenter;

        public StepsTargetDialogListener(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onCancel(final Dialog dialog) {
            dialog.cancel();
        }

        /**
         * Empty, non-numeric or out-of-int-range input becomes 0. For example, "abc" is stored as
         * 0, so the row shows "-" and the warning appears. A negative input such as "-5" parses
         * and has the same effect.
         */
        @Override
        public void onOk(final Dialog dialog) {
            String inputString = ((EditTextDialog) dialog).getInputText();
            int inputInt;
            try {
                inputInt = Integer.parseInt(inputString);
            } catch (NumberFormatException e) {
                inputInt = 0;
            }
            // Checked before the write, so nothing is stored when the model has no device.
            if (presenter.settingsModel.neoHealthGo == null) {
                throw new NullPointerException();
            }
            // Writes the key that updateViewState reads, so the two refreshes after it see the new
            // value.
            OutlinedCode.putInt(VelratoAppBase.prefs.sharedPreferences, "device.neo_health_go.daily_target", inputInt);
            presenter.updateStepsTarget();
            presenter.updateViewState();
            dialog.dismiss();
        }
    }

    public static class HeightDialogListener implements OkCancelDialog.Listener {

        public final NeoHealthGoSettingsPresenter presenter;

        public HeightDialogListener(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onCancel(final Dialog dialog) {
            dialog.cancel();
        }

        @Override
        public void onOk(final Dialog dialog) {
            Height height = ((UserHeightDialog) dialog).getEnteredHeight();
            // The height is written through settingsModel.userDetails, while the row text on the
            // next line is read from the injected userDetails field.
            presenter.settingsModel.userDetails.setHeight(height);
            presenter.view.setHeight(presenter.userDetails.getHeightText());
            presenter.updateViewState();
            dialog.dismiss();
        }

    }

    public static class BirthDateDialogListener implements OkCancelDialog.Listener {

        public final NeoHealthGoSettingsPresenter presenter;

        public BirthDateDialogListener(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onCancel(final Dialog dialog) {
            dialog.cancel();
        }

        @Override
        public void onOk(final Dialog dialog) {
            // updateBirthDate reformats the date and recomputes the age from the birthday set
            // here.
            Calendar date = ((DatePickerDialog) dialog).getSelectedCalendar();
            presenter.settingsModel.userDetails.setBirthday(date);
            presenter.updateBirthDate();
            presenter.updateViewState();
            dialog.dismiss();
        }

    }

    /**
     * onOk only refreshes the icon from the gender already stored in userDetails; it writes no
     * value.
     */
    public static class GenderIconDialogListener implements OkCancelDialog.Listener {

        public final NeoHealthGoSettingsPresenter presenter;

        public GenderIconDialogListener(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onCancel(final Dialog dialog) {
            dialog.cancel();
        }

        @Override
        public void onOk(final Dialog dialog) {
            presenter.view.setGenderIcon(presenter.userDetails.getGender().getDrawableResId());
            dialog.dismiss();
        }

    }

    /**
     * RxJava callback whose argument is ignored. It hides the warning, dismisses any syncing
     * dialog and shows a long toast with the not-in-range message.
     */
    public static class DeviceNotInRangeAction implements Action1 {


        public final NeoHealthGoSettingsPresenter presenter;

        public DeviceNotInRangeAction(NeoHealthGoSettingsPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Object object) {
            presenter.view.hideWarning();

            if (presenter.syncingDialog != null) {
                presenter.syncingDialog.dismiss();
            }

            String message = presenter.resourceRetriever.getString(R.string.bluetooth_device_not_in_range);
            Toast.makeText(presenter.context, message, Toast.LENGTH_LONG).show();
        }

    }
}
