/*
 * Three tests for the coach's app, each with its own local API server. The first stores a coach,
 * an exercise definition and a workout he owns, and checks that the launcher opens the coach's
 * access screen. It then logs him in and walks coach home's three tabs. On Library it picks Bench
 * press and waits until it is saved on today, then opens the workout browser and the workout's
 * detail. On Account it checks that the coach and his club show, with one settings item after a
 * pause and resume. The second test logs in after pausing and resuming the access screen, and the
 * third expects a user who coaches no club to be logged out.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.activity_core.domain.model.activity.Activity;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.UserDetails;
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity;
import velrato.virtuagym.client.android.R;

/**
 * Coach's app: the launcher opens the coach's access screen; a coach logs in to coach home, whose three tabs show
 * their content (the Library's exercise pick saved through its tab; its Workouts card opens the workout browser, where a
 * finger on the coach's workout opens its detail); a user who coaches no club is logged out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CoachingScreens.PHONE)
public class CoachingAccessTest {

    /**
     * Shared by each test's setup and teardown; a new one is started for every test.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stopServer() {
        // Runs even when a test fails, so the next test's server starts fresh.
        server.stop();
    }

    @Test
    public void coachLogsInToCoachHomeWithItsThreeTabs() throws Exception {
        // CoachLogin points the app at the server itself, so this test makes no separate useServer
        // call.
        CoachLogin login = new CoachLogin(server);
        JsonObject bench = new JsonObject(); // the platform's exercise library, downloaded by the login sync
        bench.addProperty("id", 190);
        bench.addProperty("name", "Bench press");
        bench.addProperty("type", 1);
        bench.addProperty("uses_weights", 1);
        bench.addProperty("addable", 1);
        // Its id 190 is the act_id in the workout below, and it is the definition the saved pick
        // must match later.
        server.store.put("activity_definition", bench);
        // A custom workout owned by the coach (user_id is coachId), with one day holding a single
        // Bench press entry; the workout browser must list it as "Morning burner".
        server.store.put("plan_definition", JsonParser.parseString("{\"id\":7001,\"name\":\"Morning burner\",\"description\":\"Short\",\"goal\":1,"
                + "\"difficulty\":1,\"repeat_nr\":1,\"pro\":0,\"days_per_week\":1,\"privacy_setting\":0,\"is_custom\":1,\"is_public\":0,\"user_id\":"
                + login.coachId + ",\"is_circuit_training\":0,\"timestamp_edit\":1700000000,\"deleted\":0,\"act_days\":[[{\"act_inst_id\":1,"
                + "\"order\":1,\"done\":0,\"deleted\":0,\"timestamp_edit\":1700000000,\"act_id\":190,\"user_id\":0,\"kcal\":0,\"reps\":[15]}]]}").getAsJsonObject());
        android.app.Activity launched = AppStart.startApp();
        // The launcher of this build must open the coach's access screen and show its login and
        // register choices.
        assertEquals(CoachingAccessActivity.class, launched.getClass());
        assertTrue(CoachingScreens.onScreen(launched).containsAll(List.of("Coach your clients", "Log in", "Register")));

        ActivityController<CoachHomeActivity> controller = CoachingScreens.home(login);
        CoachHomeActivity home = controller.get();
        CoachingScreens.frames(home, 500);
        assertTrue(CoachingScreens.onScreen(home).containsAll(List.of("Clients", "Library", "Account")));

        // Index 1 must show the Library content. The coach's name belongs to the Account tab, so
        // it must not show here.
        CoachingScreens.tab(home, 1);
        assertTrue(CoachingScreens.onScreen(home).containsAll(List.of("Activity library", "Workouts")));
        assertFalse(CoachingScreens.onScreen(home).contains("Carl Coach"));
        home.findViewById(R.id.activity_library_card).performClick();
        // Peeking leaves the request queued, and its intent is kept so the browser's result can be
        // delivered against it later.
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(31, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        ActivityBrowserActivity browser = CoachingScreens.open(home, ActivityBrowserActivity.class).get();
        RecyclerView list = browser.findViewById(R.id.list);
        AccessTest.waitFor(() -> AppStart.visibleTexts(list).contains("Bench press"));
        // Ticking the row's checkbox selects Bench press, and the action button ends the browser
        // with the selection as its result.
        DiaryDayTest.rowShowing(list, "Bench press").findViewById(R.id.checkbox).performClick();
        browser.findViewById(R.id.action_button).performClick();
        // Separately built activities do not pass results to each other, so the browser's result
        // code and intent are handed to home. Robolectric's receiveResult pairs them with the kept
        // request intent to find its request code.
        shadowOf(home).receiveResult(request, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(home);
        UserDetails coach = component.createUserDetails();
        AccessTest.waitFor(() -> { // the Library tab's presenter saved the pick on today
            // The check needs exactly one activity on today, with definition remote id 190; a
            // second save of the same pick would fail it.
            List<Activity> today = component.getActivityRepository().findAllForDay(coach.getActiveUserId(), Timestamp.today()).toBlocking().value();
            return today.size() == 1 && today.get(0).getDefinitionRemoteId() == 190L;
        });
        home.findViewById(R.id.workouts_library_card).performClick(); // the workout browser, where a finger opens the coach's workout
        WorkoutOverviewActivity workouts = CoachingScreens.open(home, WorkoutOverviewActivity.class).get();
        AccessTest.waitFor(() -> CoachingScreens.showing(workouts, "Morning burner") != null);
        // The workout browser was started from home, so it is opened from home's recorded intents,
        // like the activity browser.
        WorkoutEditorTest.fingerOpensDetail(workouts, CoachingScreens.showing(workouts, "Morning burner"));

        // Index 2 is the Account tab, which must show the coach's name and his first club.
        CoachingScreens.tab(home, 2);
        assertTrue(CoachingScreens.onScreen(home).toString(), CoachingScreens.onScreen(home).containsAll(
                List.of("Account", "Carl Coach", "Bar Gym", "Give feedback", "My devices")));
        // Library content must be gone, so the tab switch replaced it rather than stacking on it.
        assertFalse(CoachingScreens.onScreen(home).contains("Activity library"));
        controller.pause().resume(); // shown again, its toolbar keeps one settings item
        CoachingScreens.frames(home, 500);
        // Exactly one settings title among the on-screen texts; a resume that added a second menu
        // item would count 2.
        assertEquals(1, Collections.frequency(CoachingScreens.onScreen(home), home.getString(R.string.settings_title)));
    }

    @Test
    public void coachLogsInAfterTheAccessScreenWasPausedAndResumed() throws Exception {
        // Only the stored coach and the server pointing are used; logIn is not called because the
        // access screen must be paused and resumed first.
        new CoachLogin(server);
        ActivityController<CoachingAccessActivity> access = Robolectric.buildActivity(CoachingAccessActivity.class).setup();
        access.pause().resume(); // left for a moment before logging in: its sync listeners are made again
        CoachingAccessActivity activity = access.get();
        activity.findViewById(R.id.login_button).performClick();
        ((EditText) activity.findViewById(R.id.email)).setText("coach@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        activity.findViewById(R.id.submit_button).performClick();
        // Waits for the first screen the login starts, which must be coach home.
        AccessTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CoachHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tears the access screen down fully, since no other test step uses it.
        access.pause().stop().destroy();
    }

    @Test
    public void userWhoCoachesNoClubIsLoggedOut() throws Exception {
        // No CoachLogin here, so the app is pointed at the server directly.
        AppStart.useServer(server);
        JsonObject club = server.store.put("club", MemberLogin.club("Test Gym"));
        JsonObject user = new JsonObject();
        user.addProperty("email", "ann@example.com");
        user.addProperty("password", "secret1");
        JsonArray clubs = new JsonArray();
        clubs.add(club.get("id").getAsLong());
        // A member of Test Gym with no coach_club_ids, unlike the coach that CoachLogin stores.
        user.add("club_ids", clubs);
        user.add("selected_bodymetrics", new JsonArray());
        server.store.put("user", user);

        ActivityController<CoachingAccessActivity> access = Robolectric.buildActivity(CoachingAccessActivity.class).setup();
        CoachingAccessActivity activity = access.get();
        activity.findViewById(R.id.login_button).performClick();
        ((EditText) activity.findViewById(R.id.email)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        activity.findViewById(R.id.submit_button).performClick();
        // The expected message is read from the app's resources, so the check follows the test's
        // locale.
        String noCoach = activity.getString(R.string.no_coach_error);
        // Waits for a showing dialog whose visible texts include the no-coach message.
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(noCoach));
        // No started screen means the login did not reach coach home.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The prefs must hold no login auth type, which shows the user was logged out.
        assertFalse(VelratoAppBase.Companion.getPrefs().hasNonDefaultAuthType());
        access.pause().stop().destroy();
    }
}
