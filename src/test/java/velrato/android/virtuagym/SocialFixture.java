package velrato.android.virtuagym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import apiserver.ApiServer;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.virtuagym.client.android.R;

/** What the community and challenge tests share: a club with member Ann (who logs in) and member Bob Stone on the API stand-in. */
class SocialFixture {

    final ApiServer server;
    final long clubId;
    final long annId;
    final long bobId;
    CmaAccessActivity host;

    SocialFixture() throws Exception {
        server = ApiServer.start(0);
        AppStart.useServer(server);
        JsonObject club = new JsonObject();
        club.addProperty("name", "Test Gym");
        clubId = server.store.put("club", club).get("id").getAsLong();
        annId = user("ann@example.com", "Ann", "Lee");
        bobId = user("bob@example.com", "Bob", "Stone");
    }

    private long user(String email, String first, String last) {
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", "secret1");
        user.addProperty("firstname", first);
        user.addProperty("lastname", last);
        JsonArray clubs = new JsonArray();
        clubs.add(clubId);
        user.add("club_ids", clubs);
        user.add("selected_bodymetrics", new JsonArray());
        return server.store.put("user", user).get("id").getAsLong();
    }

    static JsonArray ids(long... ids) {
        JsonArray array = new JsonArray();
        for (long id : ids) array.add(id);
        return array;
    }

    /** Ann logs in on the access screen; the screen it starts is left unopened. */
    void logIn() throws Exception {
        host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        ((RoundedCornersInputEditText) host.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) host.findViewById(R.id.password)).getEditText().setText("secret1");
        host.findViewById(R.id.login_button).performClick();
        AccessTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        shadowOf(host).clearNextStartedActivities();
    }

    Navigator navigator(androidx.fragment.app.FragmentActivity activity) {
        return ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(activity)).newNavigator();
    }

    /** Opens the screen that the last navigator call on activity started. */
    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        AccessTest.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for condition; on failure prints what activity shows. */
    static void waitFor(Activity activity, java.util.function.BooleanSupplier condition) throws Exception {
        try {
            AccessTest.waitFor(condition);
        } catch (AssertionError e) {
            System.out.println("SHOWN " + activity.getClass().getSimpleName() + ": " + AppStart.visibleTexts(activity.getWindow().getDecorView()));
            throw e;
        }
    }

    static boolean shows(Activity activity, String text) {
        return AppStart.visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }
}
