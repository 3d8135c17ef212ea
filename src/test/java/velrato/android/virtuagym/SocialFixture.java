package velrato.android.virtuagym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.navigation.Navigator;

/**
 * The social data the community and challenge tests share, as their rule (@Rule): before each test it starts the API
 * stand-in, logs a member in through MemberLogin, who is Ann Lee, and makes Bob Stone a member of her club on the
 * stand-in. Keeps the screens a test opens; after the test it closes them (close()) and stops the server.
 */
class SocialFixture extends ExternalResource {

    ApiServer server;
    MemberLogin login;
    long clubId;
    long annId;
    long bobId;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(0);
        login = new MemberLogin(server);
        // The login's next screen covers the access screen, which pauses it as the system does; resumed, it would
        // navigate again after every later sync.
        new android.app.Instrumentation().callActivityOnPause(login.host);
        annId = login.userId;
        JsonObject ann = server.store.get("user", annId);
        ann.addProperty("firstname", "Ann");
        ann.addProperty("lastname", "Lee");
        clubId = ann.getAsJsonArray("club_ids").get(0).getAsLong();
        JsonObject bob = new JsonObject();
        bob.addProperty("email", "bob@example.com");
        bob.addProperty("password", "secret1");
        bob.addProperty("firstname", "Bob");
        bob.addProperty("lastname", "Stone");
        bob.add("club_ids", ids(clubId));
        bob.add("selected_bodymetrics", new JsonArray());
        bobId = server.store.put("user", bob).get("id").getAsLong();
    }

    @Override
    protected void after() {
        close();
        server.stop();
    }

    static JsonArray ids(long... ids) {
        JsonArray array = new JsonArray();
        for (long id : ids) array.add(id);
        return array;
    }

    Navigator navigator(androidx.fragment.app.FragmentActivity activity) {
        return ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(activity)).newNavigator();
    }

    /** Opens (and keeps, to close it after the test) the screen that the last navigator call or tap on from started. */
    <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        AccessTest.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Closes the opened screens, newest first, and runs what they left on the main looper. */
    void close() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        screens.clear();
        shadowOf(Looper.getMainLooper()).idle();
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
