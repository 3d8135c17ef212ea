package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity;
import velrato.virtuagym.client.android.R;

/** A logged-in user's text post, written on the compose screen the community page opens (Navigator.openComposePost), reaches the API. */
@RunWith(RobolectricTestRunner.class)
public class ComposePostTest {

    @Test
    public void textPostIsStoredForTheUserAndTheScreenCloses() throws Exception {
        ApiServer server = ApiServer.start(0);
        MemberLogin member = new MemberLogin(server, MemberLogin.club("Test Gym"));
        long userId = member.userId;
        CmaAccessActivity host = member.host;

        ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host)).newNavigator().openComposePost();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ComposePostActivity.class.getName(), intent.getComponent().getClassName());
        Activity compose = Robolectric.buildActivity(ComposePostActivity.class, intent).setup().get();
        ((EditText) compose.findViewById(R.id.post)).setText("Leg day done!");
        assertTrue(((Toolbar) compose.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.send, 0));
        AccessTest.waitFor(compose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());

        assertEquals(1, server.store.find("message", m -> "Leg day done!".equals(m.get("message").getAsString())
                && m.get("to_user_id").getAsLong() == userId && m.get("user_id").getAsLong() == userId).size());
        server.stop();
    }
}
