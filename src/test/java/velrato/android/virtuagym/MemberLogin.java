package velrato.android.virtuagym;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.virtuagym.client.android.R;

/** A member of "Test Gym" (its features on) on the API stand-in, logged in on the access screen as a user does (as ComposePostTest does). */
final class MemberLogin {

    /** The logged-in user's id on the stand-in. */
    final long userId;
    /** The access screen the login ran on; its started screens are cleared. */
    final CmaAccessActivity host;

    MemberLogin(ApiServer server) throws Exception {
        AppStart.useServer(server);
        JsonObject club = new JsonObject();
        club.addProperty("name", "Test Gym");
        // The club offers the activity calendar, habits, videos, the coach finder and the NeoHealth devices.
        JsonObject features = new JsonObject();
        for (String feature : new String[]{"enable_activity_calendar", "enable_habits", "enable_fitness_on_demand", "enable_coach_finder",
                "enable_neo_health_one", "enable_neo_health_go", "enable_neo_health_onyx", "enable_neo_health_pulse"}) {
            features.addProperty(feature, true);
        }
        club.add("features", features);
        // The NeoHealth devices come in the club's enabled_devices list (ClubMapper reads them there).
        JsonArray devices = new JsonArray();
        for (String device : new String[]{"neo_health_one", "neo_health_go", "neo_health_onyx", "neo_health_pulse"}) {
            devices.add(device);
        }
        club.add("enabled_devices", devices);
        JsonObject user = new JsonObject();
        user.addProperty("email", "ann@example.com");
        user.addProperty("password", "secret1");
        user.addProperty("first_name", "Ann");
        JsonArray clubs = new JsonArray();
        clubs.add(server.store.put("club", club).get("id").getAsLong());
        user.add("club_ids", clubs);
        user.add("selected_bodymetrics", new JsonArray());
        userId = server.store.put("user", user).get("id").getAsLong();

        host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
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
        // The login's club sync stores the club's features as the app reads them.
        AccessTest.waitFor(() -> VelratoAppBase.prefs.getBoolean("feature.enable_coach_finder", false));
        shadowOf(host).clearNextStartedActivities();
    }
}
