/*
 * Seeds the ApiServer store with a club whose features enable the progress tracker, a user in that
 * club, and one weight entry for that user. It then logs in through the access screen's form. Once
 * the login has started its next screen, the test waits for the local bodymetrics table to hold
 * the seeded metric's id and compares the stored value with the server's.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.virtuagym.client.android.R;

/**
 * A weight stored on the server reaches the app at login: the club sync records the features any of
 * the user's clubs enables (here the progress tracker), which the body-metric download asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyMetricLoginSyncTest {

    @Test
    public void serverWeightIsDownloadedByTheLoginSync() throws Exception {
        ApiServer server = ApiServer.start(0);
        // The app's test-server setting must point at this server before the access screen is
        // built and logs in.
        AppStart.useServer(server);
        JsonObject features = new JsonObject();
        features.addProperty("enable_progress_tracker", true);
        JsonObject club = new JsonObject();
        club.addProperty("name", "Test Gym");
        club.add("features", features);
        JsonObject user = new JsonObject();
        user.addProperty("email", "ann@example.com");
        user.addProperty("password", "secret1");
        JsonArray clubs = new JsonArray();
        // The store returns the saved object with its assigned id; that id becomes the user's only
        // club.
        clubs.add(server.store.put("club", club).get("id").getAsLong());
        user.add("club_ids", clubs);
        user.add("selected_bodymetrics", new JsonArray());
        long userId = server.store.put("user", user).get("id").getAsLong();
        JsonObject weight = new JsonObject();
        weight.addProperty("user_id", userId);
        weight.addProperty("type", "weight");
        weight.addProperty("value", 72.5);
        weight.addProperty("unit", "kg");
        // Unix seconds, one day (86400 s) back, so the entry lies in the past.
        weight.addProperty("timestamp", System.currentTimeMillis() / 1000 - 86400);
        weight.addProperty("deleted", 0);
        // This server id is the value the local row is matched on, in the metricid column.
        long metricId = server.store.put("bodymetric", weight).get("id").getAsLong();

        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        ((RoundedCornersInputEditText) host.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) host.findViewById(R.id.password)).getEditText().setText("secret1");
        host.findViewById(R.id.login_button).performClick();
        // A successful login is taken to be the access screen having queued its next activity.
        AccessTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The download can finish after the next screen is queued, so the row is awaited on its
        // own; each attempt closes its cursor.
        AccessTest.waitFor(() -> {
            try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                    .rawQuery("SELECT value FROM bodymetrics WHERE metricid = ?", new String[]{String.valueOf(metricId)})) {
                return cursor.getCount() == 1;
            }
        });
        try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                .rawQuery("SELECT value FROM bodymetrics WHERE metricid = ?", new String[]{String.valueOf(metricId)})) {
            cursor.moveToFirst();
            // A tolerance of 0.01 covers reading the value back as a float.
            assertEquals(72.5f, cursor.getFloat(0), 0.01f);
        }
        server.stop();
    }
}
