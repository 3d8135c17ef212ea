/*
 * Robolectric tests that each log a user in against a fresh ApiServer and then change one setting
 * on one screen. The user JsonObject returned by AccountSettingsTest.logIn is polled to see what
 * the app sent, and alarms are read from AlarmManager's shadow. The booked-class reminder tests
 * write a club feature and a class straight into the local database. They then redirect RxJava's
 * IO scheduler to a TestScheduler so that background work runs only after the screen has been
 * destroyed.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.AccessTest.waitFor;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import apiserver.ApiServer;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog;
import velrato.android.virtuagym.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.virtuagym.client.android.R;

/** A logged-in user changes a setting on each settings screen; the change is shown and stored (API stand-in or prefs). */
@RunWith(RobolectricTestRunner.class)
public class SettingsChangesTest {

    private ApiServer server;
    /**
     * The server's record of the logged-in user; the app's writes show up under its
     * underscore-prefixed keys.
     */
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        server = ApiServer.start(0);
        user = AccountSettingsTest.logIn(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void notificationCheckboxIsSentWhenLeaving() throws Exception {
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(NotificationSettingsActivity.class).setup();
        NotificationSettingsActivity screen = controller.get();
        waitFor(() -> screen.findViewById(R.id.loader).getVisibility() != View.VISIBLE);
        // The change is only made on screen here; the send is checked after pausing.
        screen.findViewById(R.id.checkbox_like).performClick();
        // Pausing is the leave that triggers the send.
        controller.pause();
        // The key's suffix is not fixed, so any _settings_ entry with push_social_likes set to 1
        // passes.
        waitFor(server, () -> user.entrySet().stream().anyMatch(e -> e.getKey().startsWith("_settings_")
                && e.getValue().getAsJsonObject().has("push_social_likes")
                && e.getValue().getAsJsonObject().get("push_social_likes").getAsInt() == 1));
    }

    @Test
    public void reminderTimePickedAfterRotationIsShown() throws Exception {
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(NotificationSettingsActivity.class).setup();
        controller.get().findViewById(R.id.workout_reminder_container).performClick();
        // Idling lets the click open the time picker before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        // Recreate stands for a rotation: the picker must survive it and report to the new
        // activity.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NotificationSettingsActivity screen = controller.get();
        // The expected text uses the presenter's own formatting and the device's 24-hour setting,
        // so the check holds for either clock format.
        String expected = screen.getPresenter().formatTime(7, 15, DateFormat.is24HourFormat(screen));
        assertEquals(expected, ((TextView) screen.findViewById(R.id.settings_reminder_workout_value)).getText().toString());
    }

    /** Whether her class booked for the day after tomorrow gets its reminder when the screen, changed, is left before background work runs. */
    private boolean bookedClassReminderPlannedAfterLeaving(Consumer<NotificationSettingsActivity> change) {
        // A club with the schedule and the booked class, as the club syncs store them.
        Virtuagym.Companion.getDatabase().getWritableDatabase().execSQL("INSERT INTO club_feature (club_id, name, enabled) VALUES (1, 'enable_schedule', 1)");
        // The local table stores millis: a start two days ahead and an end 3,600,000 ms, or one
        // hour, later.
        Virtuagym.Companion.getDatabase().getWritableDatabase().execSQL("INSERT INTO club_event (event_id, user_id, club_id, start, end, deleted) VALUES ('yoga', ?, 1, ?, ?, 0)",
                new Object[]{user.get("id").getAsLong(), Timestamp.now().plusDays(2).toMillis(), Timestamp.now().plusDays(2).toMillis() + 3600000});
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(NotificationSettingsActivity.class).setup();
        // Background work waits until the screen is left, as on a slow phone.
        TestScheduler io = new TestScheduler();
        // Every IO scheduler request now returns io, so queued work waits until triggerActions is
        // called.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            change.accept(controller.get());
            // Destroying the screen before triggering the work proves the reminder is planned even
            // after the screen is gone.
            controller.pause().stop().destroy();
            io.triggerActions();
        } finally {
            // Resetting in finally restores the default IO scheduler for later tests, even if
            // change throws.
            RxJavaHooks.setOnIOScheduler(null);
        }
        // The destroyed activity is used only as a Context to reach AlarmManager.
        AlarmManager alarms = (AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE);
        // Passes when any scheduled alarm's PendingIntent carries event_guid "yoga".
        return shadowOf(alarms).getScheduledAlarms().stream()
                .anyMatch(alarm -> "yoga".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("event_guid")));
    }

    @Test
    public void reminderOffsetChosenThenLeftAtOncePlansTheBookedClassReminder() throws Exception {
        assertTrue(bookedClassReminderPlannedAfterLeaving(screen -> {
            screen.findViewById(R.id.joined_event_reminder_container).performClick();
            ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group)).getChildAt(0).performClick();
        }));
    }

    @Test
    public void bookedClassRemindersSwitchedOnThenLeftAtOncePlanTheReminder() throws Exception {
        assertTrue(bookedClassReminderPlannedAfterLeaving(screen -> {
            CompoundButton reminders = screen.findViewById(R.id.settings_checkbox_reminder_booked_events);
            reminders.performClick(); // off: its reminders are dropped
            reminders.performClick(); // on again
        }));
    }

    @Test
    public void privacyChoiceIsShownAndSaved() throws Exception {
        UserPrivacySettingsActivity screen = Robolectric.buildActivity(UserPrivacySettingsActivity.class).setup().get();
        TextView leaderboard = screen.findViewById(R.id.leaderboard_value);
        // Waits for the loaded value, which starts as visible for everyone.
        waitFor(() -> screen.getString(R.string.visible_for_everyone).contentEquals(leaderboard.getText()));
        screen.findViewById(R.id.leaderboard_holder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radio_group)).getChildAt(2).performClick();
        // The label updates at once when the option is chosen, before anything is saved.
        assertEquals(screen.getString(R.string.not_visible), leaderboard.getText().toString());
        // Only the save action sends the choice to the server.
        shadowOf(screen).clickMenuItem(R.id.menu_save);
        waitFor(server, () -> user.has("_privacy") && "not_visible".equals(user.getAsJsonObject("_privacy").get("visible_on_leaderboard").getAsString()));
        // A successful save closes the screen.
        waitFor(screen::isFinishing);
    }

    @Test
    public void supportAccessIsGrantedAndRevokedWithOnePromptEach() throws Exception {
        GrantAccessSettingsActivity screen = Robolectric.buildActivity(GrantAccessSettingsActivity.class).setup().get();
        CompoundButton toggle = screen.findViewById(R.id.grant_access_switch);
        waitFor(() -> screen.findViewById(R.id.loader).getVisibility() != View.VISIBLE);
        screen.findViewById(R.id.grant_access_switch_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        // Granting sets a _support_access_ value above zero and checks the switch.
        waitFor(server, () -> supportAccessUntil() > 0 && toggle.isChecked());
        screen.findViewById(R.id.grant_access_switch_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(server, () -> supportAccessUntil() == 0 && !toggle.isChecked());
        // Exactly two PromptDialogs must have been shown across both toggles, one per change.
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PromptDialog).count());
    }

    private long supportAccessUntil() {
        // Takes the largest value among _support_access_ keys and returns 0 when there are none,
        // so "revoked" holds whether the value is zero or the key is absent.
        return user.entrySet().stream().filter(e -> e.getKey().startsWith("_support_access_")).mapToLong(e -> e.getValue().getAsLong()).max().orElse(0);
    }
}
