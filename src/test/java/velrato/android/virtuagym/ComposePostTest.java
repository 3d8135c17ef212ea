package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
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
        AppStart.useServer(server);
        JsonObject club = new JsonObject();
        club.addProperty("name", "Test Gym");
        JsonObject user = new JsonObject();
        user.addProperty("email", "ann@example.com");
        user.addProperty("password", "secret1");
        JsonArray clubs = new JsonArray();
        clubs.add(server.store.put("club", club).get("id").getAsLong());
        user.add("club_ids", clubs);
        user.add("selected_bodymetrics", new JsonArray());
        long userId = server.store.put("user", user).get("id").getAsLong();

        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        ((RoundedCornersInputEditText) host.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) host.findViewById(R.id.password)).getEditText().setText("secret1");
        host.findViewById(R.id.login_button).performClick();
        AccessTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        AccessTest.waitFor(() -> {
            try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                    .rawQuery("SELECT name FROM club WHERE name = ?", new String[]{"Test Gym"})) {
                return cursor.getCount() == 1;
            }
        });
        shadowOf(host).clearNextStartedActivities();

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
