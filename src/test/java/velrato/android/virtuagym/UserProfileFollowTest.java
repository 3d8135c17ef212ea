package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import velrato.android.virtuagym.presentation.screen.profile.view.UserProfileActivity;
import velrato.virtuagym.client.android.R;

/** A logged-in user opens another user's profile (Navigator.openUserProfile) and follows them through its follow control. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFollowTest {

    @Test
    public void followOnAnotherUsersProfileIsStoredAndShown() throws Exception {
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
        long annId = server.store.put("user", user).get("id").getAsLong();
        JsonObject other = new JsonObject();
        other.addProperty("email", "bob@example.com");
        other.addProperty("firstname", "Bob");
        other.addProperty("lastname", "Stone");
        long bobId = server.store.put("user", other).get("id").getAsLong();

        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        ((RoundedCornersInputEditText) host.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) host.findViewById(R.id.password)).getEditText().setText("secret1");
        host.findViewById(R.id.login_button).performClick();
        AccessTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        shadowOf(host).clearNextStartedActivities();

        ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host)).newNavigator().openUserProfile((int) bobId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), intent.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        AccessTest.waitFor(() -> profile.findViewById(R.id.name) != null
                && "Bob Stone".equals(((TextView) profile.findViewById(R.id.name)).getText().toString()));
        TextView follow = profile.findViewById(R.id.profile_state);
        assertEquals(profile.getString(R.string.profile_not_following), follow.getText().toString());

        follow.performClick();
        AccessTest.waitFor(() -> profile.getString(R.string.profile_following).equals(follow.getText().toString()));
        assertEquals(1, server.store.find("follow", f -> f.get("follower").getAsLong() == annId
                && f.get("followee").getAsLong() == bobId).size());
        server.stop();
    }
}
