/*
 * Starts a server on a free port and points the app at it. It seeds a club and a member record of
 * that club with no user yet, then drives the access screen's register button and the registration
 * form by setting field texts and clicking sign up. Success is judged from the server's store: the
 * user created with the form's email must have its id in the member record's user_id, and the form
 * must have started onboarding or home. After each test, the screens are torn down newest first
 * and the server is stopped.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity;
import velrato.virtuagym.client.android.R;

/** Sign up by club member number: the access screen's register control, the registration form, the encrypted connect request to the API stand-in, then log in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private ApiServer server;
    private ActivityController<CmaAccessActivity> access;
    private ActivityController<CmaCustomRegistrationActivity> registration;

    @After
    public void stopServer() {
        // The registration screen goes first, being the newer one, and a controller is null when
        // the test failed before building it.
        if (registration != null) registration.pause().stop().destroy();
        if (access != null) access.pause().stop().destroy();
        server.stop();
    }

    /**
     * The form's ids name a wrapper widget, so the text goes to the edit text inside it.
     */
    private static void type(Activity activity, int id, String text) {
        ((RoundedCornersInputEditText) activity.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void signUpConnectsTheClubMemberAndLogsIn() throws Exception {
        // Port 0 lets the server choose a free port.
        server = ApiServer.start(0);
        AppStart.useServer(server);
        JsonObject club = new JsonObject();
        club.addProperty("id", 21971);
        club.addProperty("name", "Test Gym");
        server.store.put("club", club);
        JsonObject member = new JsonObject();
        // The club id matches the club stored above, so this member number belongs to that club.
        member.addProperty("club_id", 21971);
        member.addProperty("external_member_id", "M-1001");
        // The record has no user_id, and the assertion after sign-up relies on the connect request
        // filling it in.
        server.store.put("club_member", member);

        access = Robolectric.buildActivity(CmaAccessActivity.class).setup();
        access.get().findViewById(R.id.register_button).performClick();
        // The click only records the intent, and the registration screen is built from it below.
        Intent next = shadowOf(access.get()).getNextStartedActivity();
        access.pause().stop(); // covered by the registration screen, as on a device
        registration = Robolectric.buildActivity(CmaCustomRegistrationActivity.class, next).setup();
        Activity form = registration.get();
        type(form, R.id.primary_identifier_edit_text, "M-1001");
        type(form, R.id.email_edit_text, "bo@example.com");
        type(form, R.id.password_edit_text, "secret1");
        type(form, R.id.confirm_password_edit_text, "secret1");
        // The confirm field repeats the password, so the form's own password-match check passes.
        form.findViewById(R.id.sign_up_button).performClick();

        // Polls until the form starts its next screen, which it does only once sign-up has
        // finished.
        AccessTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject user = server.store.first("user", u -> "bo@example.com".equals(u.get("email").getAsString()));
        // JsonElement equality is by value; if user_id was never written, the right side is null
        // and the assertion fails.
        assertEquals(user.get("id"), member.get("user_id"));
        String started = shadowOf(form).getNextStartedActivity().getComponent().getClassName();
        // Either next screen is accepted, and the failure message names the class that was
        // started.
        assertTrue(started, Arrays.asList(FitnessOnboardingActivity.class.getName(), HomeActivity.class.getName()).contains(started));
    }
}
