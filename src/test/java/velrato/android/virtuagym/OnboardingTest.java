package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import velrato.android.common.data.Gender;
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.gender.view.GenderIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.height.view.HeightIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.loading.view.LoadingIntakeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.name.NameIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.weight.view.WeightIntakeFragment;
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar;
import velrato.virtuagym.client.android.R;

/**
 * A new member's way from the access screen to home: log in, the intake pages (name typed, gender chosen,
 * height typed in cm and shown in feet and inches, weight typed and stored on the stand-in, the others as they come), the plan loader and its sync, in a club with habits
 * the habit intake, then the home screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private ApiServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void stop() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = screens.get(i);
            if (i == screens.size() - 1) screen.pause().stop();
            screen.destroy();
        }
        server.stop();
    }

    /** The screen left behind is paused and stopped, as on a device. */
    private void leave() {
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        leave();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The next screen the activity started, waited for with the main looper run (and its clock moved on by step). */
    private static Intent nextScreen(Activity activity, Duration step) throws InterruptedException {
        for (int i = 0; i < 1200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(50);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next != null);
        return next;
    }

    @Test
    public void newMemberGoesFromLogInThroughTheIntakeToHome() throws Exception {
        goFromLogInThroughTheIntakeToHome(false);
    }

    /** In a club with habits, the loader opens the habit intake, whose card and "Get started" a finger finds on a phone. */
    @Test
    @Config(qualifiers = CoachingScreens.PHONE)
    public void newMemberOfAClubWithHabitsGetsStartedOnTheHabitIntake() throws Exception {
        goFromLogInThroughTheIntakeToHome(true);
    }

    private void goFromLogInThroughTheIntakeToHome(boolean habits) throws Exception {
        server = ApiServer.start(0);
        AppStart.useServer(server);
        JsonObject club = habits ? MemberLogin.club("Test Gym", "enable_habits") : MemberLogin.club("Test Gym");
        JsonArray clubs = new JsonArray();
        clubs.add(server.store.put("club", club).get("id").getAsLong());
        JsonObject user = new JsonObject();
        user.addProperty("email", "ann@example.com");
        user.addProperty("password", "secret1");
        user.addProperty("firstname", "");
        user.add("club_ids", clubs);
        user.add("selected_bodymetrics", new JsonArray());
        server.store.put("user", user);

        CmaAccessActivity login = open(CmaAccessActivity.class, null);
        ((RoundedCornersInputEditText) login.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) login.findViewById(R.id.password)).getEditText().setText("secret1");
        login.findViewById(R.id.login_button).performClick();
        Intent next = nextScreen(login, Duration.ZERO);
        assertEquals(FitnessOnboardingActivity.class.getName(), next.getComponent().getClassName());

        FitnessOnboardingActivity intake = open(FitnessOnboardingActivity.class, next);
        TextView button = intake.findViewById(R.id.start_button);
        assertEquals(intake.getString(R.string.start), button.getText().toString());
        button.performClick();
        List<Class<?>> pages = new ArrayList<>();
        while (shadowOf(intake).peekNextStartedActivity() == null && pages.size() < 12) {
            shadowOf(Looper.getMainLooper()).idle();
            BreadCrumbFragment page = intake.getCurrentFragment();
            pages.add(page.getClass());
            if (page instanceof NameIntakeFragment) {
                assertFalse(button.isEnabled());
                ((EditText) intake.findViewById(R.id.name)).setText("Ann");
                assertTrue(button.isEnabled());
            } else if (page instanceof GenderIntakeFragment) {
                ((RadioGroup) intake.findViewById(R.id.gender_group)).check(R.id.gender_female);
            } else if (page instanceof HeightIntakeFragment) {
                // 180 cm shows as 5 ft 10 in once a finger picks the imperial unit.
                ((EditText) intake.findViewById(R.id.cm_input)).setText("180");
                TrainingDetailsTest.touch(intake.findViewById(R.id.height_imperial_chip), 0);
                assertEquals("5 10", ((EditText) intake.findViewById(R.id.feet_input)).getText() + " "
                        + ((EditText) intake.findViewById(R.id.inch_input)).getText());
            } else if (page instanceof WeightIntakeFragment) {
                ((EditText) intake.findViewById(R.id.weight_input)).setText("72.5");
            }
            button.performClick();
        }
        assertEquals(NameIntakeFragment.class, pages.get(0));
        assertTrue(pages.toString(), pages.contains(GenderIntakeFragment.class) && pages.contains(HeightIntakeFragment.class));
        assertEquals(pages.size(), intake.getStepCount());
        assertEquals("Ann", intake.userDetails.getFirstName());
        assertEquals(Gender.FEMALE, intake.userDetails.getGender());
        next = shadowOf(intake).getNextStartedActivity();
        assertEquals(LoadingIntakeActivity.class.getName(), next.getComponent().getClassName());

        // The plan loader shows its texts for a while and leaves when the sync has finished.
        // Its two loader images turn endlessly; on the host every frame of them keeps the main looper busy (it never
        // goes idle), so they are stopped once the screen is created.
        leave();
        ActivityController<LoadingIntakeActivity> loading = Robolectric.buildActivity(LoadingIntakeActivity.class, next).create();
        screens.add(loading);
        LoadingIntakeActivity loader = loading.get();
        loader.findViewById(R.id.loader_big).clearAnimation();
        loader.findViewById(R.id.loader_small).clearAnimation();
        loading.start().postCreate(null).resume().visible();
        next = nextScreen(loader, Duration.ofSeconds(2));
        if (habits) {
            // The habit intake shows the default habits' card (each row's rings with the icon inside, name and goal beside)
            // and "Get started" inside the window; a finger on it opens home.
            assertEquals(HabitIntakeActivity.class.getName(), next.getComponent().getClassName());
            HabitIntakeActivity habitIntake = open(HabitIntakeActivity.class, next);
            HabitsWeekOverviewWidget widget = habitIntake.findViewById(R.id.habits_week_overview);
            AccessTest.waitFor(() -> widget.getPresenter().getHabitWeeks().size() == 3);
            HabitDoneTest.ringsShown(widget);
            View getStarted = habitIntake.findViewById(R.id.get_started_button);
            TrainingDetailsTest.apart(widget.findViewById(R.id.card), getStarted);
            TrainingDetailsTest.touch(getStarted, 0);
            next = nextScreen(habitIntake, Duration.ZERO);
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = open(HomeActivity.class, next);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        assertTrue(((BottomNavigationBar) home.findViewById(R.id.bottom_navigation)).getItemsCount() > 0);
        // The weight typed in the intake reaches the stand-in, whose body-metric definitions the login sync downloaded.
        AccessTest.waitFor(() -> server.store.find("bodymetric", b -> b.get("type").getAsString().equals("weight")
                && b.get("value").getAsFloat() == 72.5f).size() == 1);
    }
}
