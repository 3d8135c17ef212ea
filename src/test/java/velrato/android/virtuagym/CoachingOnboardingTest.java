/*
 * Starts an ApiServer, points the app at it and registers a new coach from a test-built access
 * screen, which opens the onboarding activity from the intent it started. Each page is reached by
 * clicking, and frames lets time pass and draws the screen so animations finish before onScreen
 * checks that only the current page's texts are visible. After the survey, the created user and
 * club are read from the server's store. Finishing onboarding returns to the restarted access
 * screen, which must open coach home, and the server is stopped last.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity;
import velrato.virtuagym.client.android.R;

/**
 * Coach's app: a new coach registers from the access screen through the registration pages (his details, then the
 * survey), one page on screen at a time; the account and his business reach the stand-in, the welcome pages follow
 * one at a time, and the access screen then opens coach home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CoachingScreens.PHONE)
public class CoachingOnboardingTest {

    @Test
    public void newCoachRegistersThroughTheSurveyToCoachHome() throws Exception {
        // Port 0 lets the system choose a free port.
        ApiServer server = ApiServer.start(0);
        AppStart.useServer(server);
        // The returned activity only confirms which screen the app starts on, and the test then
        // builds its own access screen.
        assertEquals(CoachingAccessActivity.class, AppStart.startApp().getClass());
        ActivityController<CoachingAccessActivity> access = Robolectric.buildActivity(CoachingAccessActivity.class).setup();
        access.get().findViewById(R.id.register_button).performClick();
        ((EditText) access.get().findViewById(R.id.email)).setText("nina@example.com");
        ((EditText) access.get().findViewById(R.id.password)).setText("secret1");
        access.get().findViewById(R.id.submit_button).performClick();
        ActivityController<CoachOnboardingActivity> controller = CoachingScreens.open(access.get(), CoachOnboardingActivity.class);
        // Pausing and stopping the access screen matches it lying under the onboarding, so the
        // later restart() is a real return to it.
        access.pause().stop();
        CoachOnboardingActivity onboarding = controller.get();

        // 1500 ms of frames lets the first page's entry animation run before visibility is
        // checked.
        CoachingScreens.frames(onboarding, 1500);
        List<String> details = CoachingScreens.onScreen(onboarding);
        assertTrue(details.toString(), details.containsAll(List.of("First name", "Last name", "Business name", "Phone", "Male", "Female")));
        // Since onScreen counts only shown, non-transparent, in-window text, these checks show the
        // survey and welcome pages are off screen, not just absent.
        assertFalse(details.contains("How many clients do you coach?"));
        assertFalse(details.contains("Welcome"));
        ((EditText) onboarding.findViewById(R.id.first_name)).setText("Nina");
        ((EditText) onboarding.findViewById(R.id.last_name)).setText("North");
        ((EditText) onboarding.findViewById(R.id.business_name)).setText("Nina Fit");
        ((EditText) onboarding.findViewById(R.id.phone)).setText("0612345678");
        onboarding.findViewById(R.id.female_icon_active).performClick();
        CoachingScreens.showing(onboarding, "Next").performClick();
        CoachingScreens.frames(onboarding, 500);

        List<String> survey = CoachingScreens.onScreen(onboarding);
        assertTrue(survey.toString(), survey.containsAll(List.of("How many clients do you coach?", "4-10", "What do you want to use the app for?")));
        assertFalse(survey.contains("First name"));
        assertFalse(survey.contains("Welcome"));
        // One answer per survey question is clicked, and each option's click target is its inner
        // button_holder.
        for (int option : new int[]{R.id.clients_4_10, R.id.goal_exercise, R.id.location_no}) {
            onboarding.findViewById(option).findViewById(R.id.button_holder).performClick();
        }
        onboarding.findViewById(R.id.survey_next_button).performClick();
        // Polls with 100 ms of frames each round, because the welcome page comes only after the
        // server answers, and the frames exception is wrapped since the lambda cannot throw it.
        AccessTest.waitFor(() -> {
            try {
                CoachingScreens.frames(onboarding, 100);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return CoachingScreens.onScreen(onboarding).contains("Welcome");
        });
        JsonObject coach = server.store.first("user", u -> "nina@example.com".equals(u.get("email").getAsString()));
        assertEquals("North", coach.get("lastname").getAsString());
        // The coach's first club id links the new user to the club made from "Nina Fit".
        long clubId = coach.getAsJsonArray("coach_club_ids").get(0).getAsLong();
        assertEquals("Nina Fit", server.store.get("club", clubId).get("name").getAsString());

        // Each welcome page must be hidden before Next and visible after it, which proves they
        // come one at a time and in this order.
        for (String page : new String[]{"Your clients", "Workouts", "Progress"}) {
            assertFalse(CoachingScreens.onScreen(onboarding).contains(page));
            CoachingScreens.showing(onboarding, "Next").performClick();
            CoachingScreens.frames(onboarding, 500);
            assertTrue(CoachingScreens.onScreen(onboarding).toString(), CoachingScreens.onScreen(onboarding).contains(page));
        }
        CoachingScreens.showing(onboarding, "Get started").performClick();
        assertTrue(onboarding.isFinishing());
        controller.pause().stop().destroy();

        // Restarting and resuming the access screen plays the return from onboarding, after which
        // it must start coach home.
        access.restart().resume();
        CoachHomeActivity home = CoachingScreens.open(access.get(), CoachHomeActivity.class).get();
        CoachingScreens.frames(home, 500);
        // Coach home counts as ready once its three tab labels are on screen.
        AccessTest.waitFor(() -> CoachingScreens.onScreen(home).containsAll(List.of("Clients", "Library", "Account")));
        server.stop();
    }
}
