package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.common.data.Gender;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.gender.view.GenderIntakeFragment;
import velrato.android.virtuagym.presentation.screen.onboarding.loading.view.LoadingIntakeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity;
import velrato.virtuagym.client.android.R;

/** After a first login the access screen opens the intake; its pages are stepped through and the answers kept. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private ApiServer server;
    private ActivityController<?> access, onboarding;

    @After
    public void stop() {
        if (onboarding != null) onboarding.pause().stop().destroy();
        if (access != null) access.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void intakeAfterLoginStoresTheChosenGenderAndPreparesThePlan() throws Exception {
        server = ApiServer.start(0);
        AppStart.useServer(server);
        JsonObject club = new JsonObject();
        club.addProperty("name", "Test Gym");
        JsonArray clubs = new JsonArray();
        clubs.add(server.store.put("club", club).get("id").getAsLong());
        JsonObject user = new JsonObject();
        user.addProperty("email", "ann@example.com");
        user.addProperty("password", "secret1");
        user.addProperty("firstname", "Ann");
        user.add("club_ids", clubs);
        user.add("selected_bodymetrics", new JsonArray());
        server.store.put("user", user);

        access = Robolectric.buildActivity(CmaAccessActivity.class).setup();
        CmaAccessActivity login = (CmaAccessActivity) access.get();
        ((RoundedCornersInputEditText) login.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) login.findViewById(R.id.password)).getEditText().setText("secret1");
        login.findViewById(R.id.login_button).performClick();
        AccessTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FitnessOnboardingActivity.class.getName(), next.getComponent().getClassName());

        onboarding = Robolectric.buildActivity(FitnessOnboardingActivity.class, next).setup();
        FitnessOnboardingActivity intake = (FitnessOnboardingActivity) onboarding.get();
        intake.findViewById(R.id.start_button).performClick(); // intro -> first page
        for (int page = 0; page < 10 && shadowOf(intake).peekNextStartedActivity() == null; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (intake.getCurrentFragment() instanceof GenderIntakeFragment) {
                ((RadioGroup) intake.findViewById(R.id.gender_group)).check(R.id.gender_female);
            }
            intake.findViewById(R.id.start_button).performClick();
        }
        AccessTest.waitFor(() -> shadowOf(intake).peekNextStartedActivity() != null);
        assertEquals(LoadingIntakeActivity.class.getName(),
                shadowOf(intake).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Gender.FEMALE, intake.userDetails.getGender());
    }
}
