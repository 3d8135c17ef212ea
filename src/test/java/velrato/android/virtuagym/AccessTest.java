/*
 * Robolectric tests that drive the real access, home and settings screens against the test API
 * server. They cover a successful login, a session the server later refuses, a wrong then a right
 * password, logging in after visiting the registration form, and logging out. Before each test a
 * club and a user who belongs to it are stored and the app is pointed at the server; afterwards
 * the open screen is closed and the server stopped. Progress is seen through the activities the
 * screens start, the dialogs shown, and the app's database and prefs, which waitFor polls while it
 * idles the main looper.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.presentation.widget.dialog.message.MessageDialog;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.virtuagym.client.android.R;

/** Log in, a session the server ends, a refused password and log out, against the API stand-in reached through the app's test-server setting. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    /**
     * Started anew for each test; its store holds the objects the app reads and changes.
     */
    private ApiServer server;
    /** The screen a test opened; closed after it, as the user would leave it. */
    private ActivityController<? extends Activity> screen;

    @Before
    public void startServer() throws Exception {
        // AppStart.useServer makes the app send its API calls to this server.
        server = ApiServer.start(0);
        AppStart.useServer(server);
        JsonObject club = new JsonObject();
        club.addProperty("name", "Test Gym");
        // put answers the stored object, whose id is then listed in the user's club_ids.
        long clubId = server.store.put("club", club).get("id").getAsLong();
        JsonObject user = new JsonObject();
        user.addProperty("email", "ann@example.com");
        user.addProperty("password", "secret1");
        JsonArray clubs = new JsonArray();
        clubs.add(clubId);
        user.add("club_ids", clubs);
        user.add("selected_bodymetrics", new JsonArray());
        server.store.put("user", user);
    }

    @After
    public void stopServer() {
        // Closes any screen a test left open, running its pause, stop and destroy, before the
        // server stops.
        if (screen != null) screen.pause().stop().destroy();
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1200 rounds. Each round idles the main looper so that posted main-thread work
        // runs, then sleeps 50 ms so background work can progress, which allows about 60 seconds
        // of sleep at most.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more, so a condition that is still false after the last round fails the
        // test.
        assertTrue(condition.getAsBoolean());
    }

    /** Waits as above for a condition on the stand-in's objects, read under its store's lock: the stand-in changes them under that lock while it answers the app. */
    static void waitFor(ApiServer server, BooleanSupplier condition) throws InterruptedException {
        // The lock is held only while the condition is checked, not during the idling and sleep,
        // so the server can keep answering between checks.
        waitFor(() -> { synchronized (server.store) { return condition.getAsBoolean(); } });
    }

    private CmaAccessActivity logIn(String password) {
        ActivityController<CmaAccessActivity> controller = Robolectric.buildActivity(CmaAccessActivity.class).setup();
        // Kept in screen so that stopServer closes it.
        screen = controller;
        CmaAccessActivity activity = controller.get();
        ((RoundedCornersInputEditText) activity.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) activity.findViewById(R.id.password)).getEditText().setText(password);
        // Only clicks; the callers wait for the outcome.
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    @Test
    public void logInSyncsTheClubAndLeavesTheAccessScreen() throws Exception {
        CmaAccessActivity activity = logIn("secret1");
        // Any started activity means the access screen has moved on.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        waitFor(() -> {
            // The club reaches the app's own database through the login sync; exactly one row with
            // that name is expected.
            try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                    .rawQuery("SELECT name FROM club WHERE name = ?", new String[]{"Test Gym"})) {
                return cursor.getCount() == 1;
            }
        });
        // The e-mail used to log in is kept in the prefs.
        assertEquals("ann@example.com", VelratoAppBase.Companion.getPrefs().getEmail());

        // The password is changed elsewhere: the server refuses the session, and after a sync home logs out.
        Set<UUID> seen = ActivitySyncTest.waitForNewSync(Collections.emptySet());
        screen.pause().stop().destroy();
        screen = null;
        // Home is set up and paused at once, so that its later resume is what reacts to the
        // refused session.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().pause();
        // first matches any user, and the user stored in setup is the only one.
        server.store.first("user", user -> true).addProperty("password", "changed");
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().findViewById(R.id.sync_button).performClick();
        // Waits for a sync that is not among those seen before.
        ActivitySyncTest.waitForNewSync(seen);
        settings.pause().stop().destroy();
        // Drops what home started during setup, so the next started activity is the one its resume
        // causes.
        shadowOf(home.get()).clearNextStartedActivities();
        home.resume();
        waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(CmaAccessActivity.class.getName(), next.getComponent().getClassName());
        // The reason reaches the access screen in the extra_logged_message extra.
        assertEquals(activity.getString(R.string.logged_out_account_error_message), next.getStringExtra("extra_logged_message"));
        home.pause().stop().destroy();
        // The access screen it opens says why, once; the plain start above showed nothing.
        screen = Robolectric.buildActivity(CmaAccessActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The title, the message and the OK button of the single message dialog, in that order.
        assertEquals(List.of(activity.getString(R.string.logged_out), activity.getString(R.string.logged_out_account_error_message),
                activity.getString(R.string.dialog_button_ok)), messages());
        // Dismissed, it does not show again when the screen is recreated (the phone turned).
        ShadowDialog.getLatestDialog().dismiss();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), messages());
    }

    @Test
    public void logInAfterOpeningAndLeavingCreateAccount() throws Exception {
        // Opened directly rather than through logIn, because the test first goes to the
        // registration form.
        ActivityController<CmaAccessActivity> access = Robolectric.buildActivity(CmaAccessActivity.class).setup();
        screen = access;
        CmaAccessActivity activity = access.get();
        activity.findViewById(R.id.register_button).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(CmaCustomRegistrationActivity.class.getName(), form.getComponent().getClassName());
        // Access is paused and stopped while the form runs; then the form is closed and access is
        // restarted, as when the user backs out of the form.
        access.pause().stop();
        Robolectric.buildActivity(CmaCustomRegistrationActivity.class, form).setup().pause().stop().destroy();
        access.restart().resume();
        ((RoundedCornersInputEditText) activity.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) activity.findViewById(R.id.password)).getEditText().setText("secret1");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // In this case the login leads to fitness onboarding.
        assertEquals(FitnessOnboardingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedWithOneMessageThenTheRightOneLogsIn() throws Exception {
        CmaAccessActivity activity = logIn("wrong");
        // The refusal shows the login error message, and nothing is started.
        waitFor(() -> messages().contains(activity.getString(R.string.signuplogin_login_error_message)));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        ((RoundedCornersInputEditText) activity.findViewById(R.id.password)).getEditText().setText("secret1");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Moves the looper's clock forward by 100 ms twenty times, 2 s of main-thread time, with
        // short real sleeps between, so a late second message dialog has time to appear.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Exactly one message dialog is counted across the whole test; the collected texts serve
        // as the failure message.
        assertEquals(messages().toString(), 1, ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof MessageDialog).count());
    }

    /** The texts of the message dialogs shown. */
    private static List<String> messages() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Texts come from each message dialog's window as AppStart.visibleTexts reads them,
            // with dialogs in the order they were shown.
            if (dialog instanceof MessageDialog) texts.addAll(AppStart.visibleTexts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    @Test
    public void logOutReturnsToTheAccessScreen() throws Exception {
        // Only the stored e-mail is set; this test makes no server login.
        VelratoAppBase.Companion.getPrefs().setEmail("ann@example.com");
        screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        Activity settings = screen.get();
        settings.findViewById(R.id.logout_button).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(CmaAccessActivity.class.getName(), next.getComponent().getClassName());
    }
}
