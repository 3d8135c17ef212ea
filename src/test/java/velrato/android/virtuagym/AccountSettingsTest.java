package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.AccessTest.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity;
import velrato.virtuagym.client.android.R;

/**
 * A logged-in user renames themselves on the account screen (opened from Settings by Navigator.openAccountSettings);
 * the name row shows it, and leaving the screen (result 18 to Settings) syncs it to the server with PUT user/current.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /** Stores Ann (club Test Gym) in the stand-in, logs her in on the access screen and waits for the login sync; answers her stored user. */
    static JsonObject logIn(ApiServer server) throws Exception {
        return new MemberLogin(server, MemberLogin.club("Test Gym")).user;
    }

    @Test
    public void editedNameReachesTheServerAndTheProfile() throws Exception {
        ApiServer server = ApiServer.start(0);
        try {
            JsonObject stored = logIn(server);

            ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
            settings.get().findViewById(R.id.account_settings).performClick();
            Intent opened = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
            ActivityController<AccountSettingsActivity> account = Robolectric.buildActivity(AccountSettingsActivity.class, opened).setup();
            AccountSettingsActivity screen = account.get();
            screen.findViewById(R.id.name_view).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.input)).setText("Anna Lee");
            dialog.findViewById(R.id.button_ok).performClick();
            // The name row shows the stored name at once.
            assertTrue(AppStart.visibleTexts(screen.findViewById(R.id.name_view)).contains("Anna Lee"));

            // Leaving the account screen hands its result to Settings, whose sync sends the profile with PUT user/current.
            screen.finish();
            shadowOf(settings.get()).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            waitFor(server, () -> "Anna".equals(stored.get("firstname").getAsString()));
            assertEquals("Anna", screen.getUserDetails().getFirstName());
        } finally {
            server.stop();
        }
    }
}
