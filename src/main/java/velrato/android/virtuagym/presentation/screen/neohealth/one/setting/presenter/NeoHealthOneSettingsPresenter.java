/*
 * Drives the NEO Health One settings screen. Dialogs collect a name, step target, height, birthday
 * or gender, and their listeners post the value on NeoHealthSettingsBus. The subscriptions made in
 * start() route each value to an onXxxSet method, which stores it in the model's user details or
 * in shared preferences, refreshes its row on settingsView, then calls updateSaveState. Sync
 * callbacks update or dismiss syncingDialog, and cancelling a sync clears the model's connect
 * listeners, disables Bluetooth and starts the controller's stop intent. settingsView and
 * syncingDialog are not injected and must be assigned before these methods run.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.one.setting.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.Gender;
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.common.data.unit.Height;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.branding.PrimaryColor;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.injection.qualifier.NonApplication;
import velrato.android.common.presentation.base.ScreenPresenter;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog;
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog;
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog;
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneController;
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneServiceBus;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.neohealth.JStyleSyncingDialog;
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.model.NeoHealthOneSettingsModel;
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsView;
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus;
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog;
import velrato.virtuagym.client.android.R;

import java.util.Calendar;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class NeoHealthOneSettingsPresenter extends ScreenPresenter {
    @Inject
    public NeoHealthOneServiceBus serviceBus;
    @Inject
    public UserDetails userDetails;
    @Inject
    public PrimaryColor primaryColor;
    @Inject
    public AccentColor accentColor;
    @Inject
    public ResourceRetriever resourceRetriever;
    @Inject
    public Navigator navigator;
    @Inject
    public DateFormatter dateFormatter;
    @Inject
    public FirebaseAnalyticsInteractor analyticsInteractor;
    @Inject
    public NeoHealthSettingsBus settingsBus;

    @Inject
    @NonApplication
    public Context context;

    /**
     * Not injected; every setter and update method writes to it, so it must be set before start()
     * delivers any bus value.
     */
    public NeoHealthOneSettingsView settingsView;
    /**
     * Not injected; updateSyncProgress checks it for null, but onDeviceNotInRange, onSyncCancel
     * and openSteps call it directly.
     */
    public JStyleSyncingDialog syncingDialog;
    /**
     * Holds the five bus subscriptions made in start().
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public NeoHealthOneSettingsModel model;

    @Inject
    public NeoHealthOneSettingsPresenter() {
    }

    /*
     * Syncing
     */
    public void scheduleReconnect(Object event) {
        // reconnect to the device after three seconds
        new Handler().postDelayed(() -> model.reconnect(), 3000L);
    }

    public void onDeviceNotInRange(Object event) {
        settingsView.showLoading();
        // Closes the progress dialog before the long toast with the not-in-range message is shown.
        syncingDialog.dismiss();

        int messageRes = R.string.bluetooth_device_not_in_range;
        String message = resourceRetriever.getString(messageRes);
        int length = Toast.LENGTH_LONG;
        Toast.makeText(context, message, length).show();
    }

    public void onSyncCancel(DialogInterface dialog) {
        settingsView.showLoading();
        syncingDialog.dismiss();
        // Clearing unsubscribes the model's connect listeners, so later connect events no longer
        // trigger syncDevice until listenForConnection subscribes again.
        model.subscriptions.clear();
        model.bluetooth.disable();
        NeoHealthOneController controller = model.controller;
        // The stop intent is started through the controller's own context, not the presenter's
        // injected one.
        Intent intent = controller.createStopIntent();
        controller.context.startService(intent);
    }

    public void updateSyncProgress(Integer progress) {
        // Progress values that arrive while syncingDialog is null are dropped.
        if (syncingDialog != null) {
            syncingDialog.updateProgress(progress);
        }
    }

    /*
     * Navigation
     */
    public void openSteps(Object event) {
        syncingDialog.dismiss();
        navigator.navigateTo("steps");
    }

    /*
     * Calendar selection
     */
    public void onBirthdaySet(Calendar calendar) {
        // Stored on the model's user details before the caption and save state are recomputed from
        // them.
        model.userDetails.setBirthday(calendar);
        updateBirthdayAndAge();
        updateSaveState();
    }

    public final void updateBirthdayAndAge() {
        Timestamp birthday = model.userDetails.getBirthday();
        String date = dateFormatter.formatLocalized(DateFormatter.DateFormat._1_01_1970_HYPHENATED, birthday);
        // The caption is the localized birthday followed by the age in parentheses, e.g. the date
        // then " (34)" for an age of 34.
        String ageCaption = String.format("%s (%s)", date, model.getAge());
        settingsView.showMessage(ageCaption);
    }

    /*
     * Number Picker selection
     */
    public void onTargetStepsSet(Integer steps) {
        // Unboxing throws NullPointerException if null is posted; the steps dialog posts 0 rather
        // than null for unparseable text.
        int dailyTarget = steps;
        // Stored under the same key getDailyTarget reads, so updateTargetSteps and updateSaveState
        // below read this target.
        VelratoAppBase.prefs.sharedPreferences.edit().putInt("device.neo_health_one.daily_target", dailyTarget).apply();
        updateTargetSteps();
        updateSaveState();
    }

    public final void updateTargetSteps() {
        int dailyTarget = model.getDailyTarget();
        String targetCaption;

        // A target of 0 or below, such as the 0 posted for unparseable input, shows "-" instead of
        // a step count.
        if (dailyTarget > 0) {
            targetCaption = resourceRetriever.getFormattedInt(R.string.steps, dailyTarget);
        } else {
            targetCaption = "-";
        }

        settingsView.showHint(targetCaption);
    }

    /*
     * String Dialog selection
     */
    public void onNameSet(String text) {
        String name = text;
        // Text equal to the current display name changes nothing. Otherwise nameChanged is set
        // even when the name is rejected below, e.g. an empty or 11-character input stores nothing
        // but still marks a rename.
        if (!name.equals(model.device.getDisplayName())) {
            // only non-empty names of at most 10 characters are stored
            if (!name.equals("") && name.length() <= 10) {
                // Saved with the prefix, e.g. input "Run" is stored as "NEO-Run".
                String fullName = String.format("%s%s", "NEO-", name);
                VelratoAppBase.prefs.sharedPreferences.edit().putString("device.neo_health_one.name", fullName).apply();
            }
            model.nameChanged = true;
        }
        settingsView.showError(model.device.getDeviceName());

        updateSaveState();
    }

    /*
     * Gender Dialog selection
     */
    public void postGender(Gender gender) {
        // GenderDialog's callback only posts here; the subscription made in start() then calls
        // onGenderSet.
        NeoHealthSettingsBus.genderChanges.onNext(gender);
    }

    public void onGenderSet(Gender gender) {
        model.userDetails.setGender(gender);
        updateGender();
        updateSaveState();
    }

    public final void updateGender() {
        int genderRes = model.getGender().getNameResId();
        String genderCaption = resourceRetriever.getString(genderRes);
        settingsView.showValue(genderCaption);
    }

    /*
     * Height Dialog selection
     */
    public void onHeightSet(Height height) {
        // Save height in model
        model.userDetails.setHeight(height);

        // The caption is read from the presenter's own injected userDetails, while the height
        // above was stored on the model's instance.
        String heightCaption = userDetails.getHeightText();
        settingsView.setSubtitle(heightCaption);

        updateSaveState();
    }

    public final void updateSaveState() {
        // Make sure we have all settings filled in
        NeoHealthOne device = model.device;
        // A name counts as set only when it differs from the device's default name.
        boolean hasName = !device.getDeviceName().equals(device.getDefaultName());
        // Each check needs a positive value, e.g. a step target of 0 or a height of 0 cm leaves
        // the settings incomplete and hideLoading runs.
        boolean hasDailyTarget = model.getDailyTarget() > 0;
        boolean hasAge = model.getAge() > 0;
        boolean hasHeight = model.userDetails.getHeightCm() > 0;

        if (hasName && hasDailyTarget && hasAge && hasHeight) {
            settingsView.showLoading();
        } else {
            settingsView.hideLoading();
        }
    }

    /*
     * Dialogs of the settings rows; their ok listeners post on NeoHealthSettingsBus, which start()
     * hands to the setters above.
     */
    @Override
    public void start() {
        // Each bus value is cast to the type its dialog listener posts before reaching its setter;
        // a value of another type throws ClassCastException.
        subscriptions.add(settingsBus.subscribe(NeoHealthSettingsBus.stringChanges, text -> onNameSet((String) text)));
        subscriptions.add(settingsBus.subscribe(NeoHealthSettingsBus.integerChanges, steps -> onTargetStepsSet((Integer) steps)));
        subscriptions.add(settingsBus.subscribe(NeoHealthSettingsBus.heightChanges, height -> onHeightSet((Height) height)));
        subscriptions.add(settingsBus.subscribe(NeoHealthSettingsBus.calendarChanges, calendar -> onBirthdaySet((Calendar) calendar)));
        subscriptions.add(settingsBus.subscribe(NeoHealthSettingsBus.genderChanges, gender -> onGenderSet((Gender) gender)));
    }

    public void showNameDialog() {
        // Name and step target share EditTextDialog; only the listener decides whether the text is
        // posted as a name or parsed as a number.
        settingsView.showDialog(new EditTextDialog(context, new NameDialogListener(this)));
    }

    public void showTargetStepsDialog() {
        settingsView.showDialog(new EditTextDialog(context, new TargetStepsDialogListener(this)));
    }

    public void showHeightDialog() {
        UserHeightDialog dialog = new UserHeightDialog(context);
        dialog.setListener(new HeightDialogListener(this));
        settingsView.showDialog(dialog);
    }

    public void showBirthdayDialog() {
        DatePickerDialog dialog = new DatePickerDialog(context, new BirthdayDialogListener(this));
        // Tinted with the injected accent color.
        dialog.setTintColor(accentColor.getColor());
        settingsView.showDialog(dialog);
    }

    public void showGenderDialog() {
        // Preselects the model's current gender; the chosen one goes through postGender to the
        // bus.
        settingsView.showDialog(new GenderDialog(context, model.getGender(), this::postGender));
    }

    /**
     * Posts the dialog's raw text on stringChanges; the empty and length checks happen later in
     * onNameSet.
     */
    public static class NameDialogListener implements OkCancelDialog.Listener {
      public final NeoHealthOneSettingsPresenter presenter;
      public NameDialogListener(NeoHealthOneSettingsPresenter presenter) {
        this.presenter = presenter;
      }

      @Override
      public void onCancel(Dialog dialog) {
        // Cancelling only closes the dialog and posts nothing, so no setter runs.
        dialog.cancel();
      }

      @Override
      public void onOk(Dialog dialog) {
        EditTextDialog stringDialog = (EditTextDialog) dialog;
        String nameSet = stringDialog.getInputText();
        NeoHealthSettingsBus.stringChanges.onNext(nameSet);
        dialog.dismiss();
      }
    }

    public static class TargetStepsDialogListener implements OkCancelDialog.Listener {
      public final NeoHealthOneSettingsPresenter presenter;
      public TargetStepsDialogListener(NeoHealthOneSettingsPresenter presenter) {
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
        int number = 0;
        try {
          // For example "8000" posts 8000, while "" or "8k" throws here and posts 0.
          number = Integer.parseInt(numberString);
        } catch (NumberFormatException exception) {
          // invalid input counts as 0
        }
        NeoHealthSettingsBus.integerChanges.onNext(number);
        dialog.dismiss();
      }
    }

    public static class HeightDialogListener implements OkCancelDialog.Listener {
      public final NeoHealthOneSettingsPresenter presenter;
      public HeightDialogListener(NeoHealthOneSettingsPresenter presenter) {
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
        // The entered height reaches onHeightSet through the heightChanges subscription made in
        // start().
        NeoHealthSettingsBus.heightChanges.onNext(height);
        dialog.dismiss();
      }
    }

    public static class BirthdayDialogListener implements OkCancelDialog.Listener {
      public final NeoHealthOneSettingsPresenter presenter;
      public BirthdayDialogListener(NeoHealthOneSettingsPresenter presenter) {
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
        // The selected date reaches onBirthdaySet through the calendarChanges subscription made in
        // start().
        NeoHealthSettingsBus.calendarChanges.onNext(calendar);
        dialog.dismiss();
      }
    }
}
