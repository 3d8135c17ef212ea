package velrato.android.virtuagym;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import org.robolectric.Robolectric;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.virtuagym.client.android.R;

/**
 * Member Ann Lee (ann@example.com) on the API stand-in, logged in on the access screen as a user does; by default
 * a member of "Test Gym" with its features on. Waits until the login sync has stored her first club and its features.
 */
final class MemberLogin {

    /** The logged-in user's id on the stand-in. */
    final long userId;
    /** The logged-in user as the stand-in stores it. */
    final JsonObject user;
    /** The access screen the login ran on; its started screens are cleared. */
    final CmaAccessActivity host;

    /** A club named name with the given features on. */
    static JsonObject club(String name, String... features) {
        JsonObject club = new JsonObject();
        club.addProperty("name", name);
        if (features.length > 0) {
            JsonObject enabled = new JsonObject();
            for (String feature : features) enabled.addProperty(feature, true);
            club.add("features", enabled);
        }
        return club;
    }

    /** A member of "Test Gym", which offers the activity calendar, habits, videos, the coach finder and the NeoHealth devices. */
    MemberLogin(ApiServer server) throws Exception {
        this(server, testGym());
    }

    private static JsonObject testGym() {
        JsonObject club = club("Test Gym", "enable_activity_calendar", "enable_habits", "enable_fitness_on_demand", "enable_coach_finder",
                "enable_neo_health_one", "enable_neo_health_go", "enable_neo_health_onyx", "enable_neo_health_pulse");
        // The NeoHealth devices come in the club's enabled_devices list (ClubMapper reads them there).
        JsonArray devices = new JsonArray();
        for (String device : new String[]{"neo_health_one", "neo_health_go", "neo_health_onyx", "neo_health_pulse"}) {
            devices.add(device);
        }
        club.add("enabled_devices", devices);
        return club;
    }

    /** A member of clubs, the first her primary club, each stored on the stand-in. */
    MemberLogin(ApiServer server, JsonObject... clubs) throws Exception {
        AppStart.useServer(server);
        JsonObject user = new JsonObject();
        user.addProperty("email", "ann@example.com");
        user.addProperty("password", "secret1");
        user.addProperty("firstname", "Ann");
        user.addProperty("lastname", "Lee");
        JsonArray clubIds = new JsonArray();
        for (JsonObject club : clubs) clubIds.add(server.store.put("club", club).get("id").getAsLong());
        user.add("club_ids", clubIds);
        user.add("selected_bodymetrics", new JsonArray());
        this.user = server.store.put("user", user);
        userId = this.user.get("id").getAsLong();

        host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        ((RoundedCornersInputEditText) host.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) host.findViewById(R.id.password)).getEditText().setText("secret1");
        host.findViewById(R.id.login_button).performClick();
        AccessTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        String primary = clubs[0].get("name").getAsString();
        AccessTest.waitFor(() -> {
            try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                    .rawQuery("SELECT name FROM club WHERE name = ?", new String[]{primary})) {
                return cursor.getCount() == 1;
            }
        });
        // The login's club sync stores the club's features as the app reads them.
        if (clubs[0].has("features")) {
            for (Map.Entry<String, JsonElement> feature : clubs[0].getAsJsonObject("features").entrySet()) {
                if (feature.getValue().getAsBoolean()) {
                    AccessTest.waitFor(() -> VelratoAppBase.prefs.getBoolean("feature." + feature.getKey(), false));
                }
            }
        }
        shadowOf(host).clearNextStartedActivities();
    }
}
