package velrato.android.virtuagym;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.virtuagym.client.android.R;

/**
 * For the coach's app (mvn -Pcoaching): coach Carl Coach (coach@example.com, password "secret1") on the API stand-in,
 * coach of "Bar Gym" and "Second Gym", with two clients in Bar Gym, Cara Client and Dan Doe. log() logs him in on
 * the coach's access screen as a user does.
 */
final class CoachLogin {

    final JsonObject coach;
    final long coachId;
    /** Bar Gym, then Second Gym. */
    final List<JsonObject> clubs = new ArrayList<>();
    /** The coach's club_member records, by club. */
    final List<JsonObject> coachMembers = new ArrayList<>();
    /** Cara Client's and Dan Doe's club_member records in Bar Gym. */
    final List<JsonObject> clients = new ArrayList<>();
    /** The access screen of the login; its started screens are left for the test. */
    ActivityController<CoachingAccessActivity> access;

    /** Stores the coach, his clubs and clients on the stand-in and points the app at it. */
    CoachLogin(ApiServer server) {
        AppStart.useServer(server);
        for (String name : new String[]{"Bar Gym", "Second Gym"}) {
            JsonObject club = MemberLogin.club(name);
            club.addProperty("country_code", "NL");
            clubs.add(server.store.put("club", club));
        }
        coach = server.store.put("user", user("coach@example.com", "Carl", "Coach"));
        coachId = coach.get("id").getAsLong();
        JsonArray clubIds = new JsonArray();
        for (JsonObject club : clubs) {
            clubIds.add(club.get("id").getAsLong());
            coachMembers.add(server.store.put("club_member", member(club, coach)));
        }
        coach.add("club_ids", clubIds);
        coach.add("coach_club_ids", clubIds.deepCopy());
        for (String[] name : new String[][]{{"cara@example.com", "Cara", "Client"}, {"dan@example.com", "Dan", "Doe"}}) {
            JsonObject member = member(clubs.get(0), server.store.put("user", user(name[0], name[1], name[2])));
            JsonArray coaches = new JsonArray();
            coaches.add(coachMembers.get(0).get("member_id").getAsLong());
            member.add("_coaches", coaches);
            clients.add(server.store.put("club_member", member));
        }
    }

    private static JsonObject user(String email, String firstname, String lastname) {
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", "secret1");
        user.addProperty("firstname", firstname);
        user.addProperty("lastname", lastname);
        user.addProperty("activated", 1);
        user.add("selected_bodymetrics", new JsonArray());
        return user;
    }

    private static JsonObject member(JsonObject club, JsonObject user) {
        JsonObject member = new JsonObject();
        member.addProperty("club_id", club.get("id").getAsLong());
        member.addProperty("user_id", user.get("id").getAsLong());
        for (String field : new String[]{"email", "firstname", "lastname"}) member.add(field, user.get(field));
        member.addProperty("member_pro", 0);
        return member;
    }

    /** Logs the coach in by email on the launcher's access screen and waits for the login sync to end in a started screen, which it leaves. */
    CoachingAccessActivity logIn() throws Exception {
        access = Robolectric.buildActivity(CoachingAccessActivity.class).setup();
        CoachingAccessActivity activity = access.get();
        activity.findViewById(R.id.login_button).performClick();
        ((EditText) activity.findViewById(R.id.email)).setText("coach@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        activity.findViewById(R.id.submit_button).performClick();
        AccessTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        access.pause().stop(); // it finished: a phone takes it out of the front, so later syncs start no more coach homes
        return activity;
    }
}
