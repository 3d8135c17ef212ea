package velrato.android.virtuagym;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.virtuagym.client.android.R;

/**
 * Home's explore tab for a logged-in member: under the search bar, the classes card lists the club's class of this week
 * by its activity's name, the challenges card lists the club's challenge from the API stand-in, and the videos card (the
 * club offers videos) shows its title.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreTabTest {

    private ApiServer server;
    private ActivityController<HomeActivity> home;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stop() {
        if (home != null) home.pause().stop().destroy();
        server.stop();
    }

    private static boolean shows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return AppStart.visibleTexts(root).contains(text);
    }

    @Test
    public void exploreTabShowsTheClubsClassAndChallenge() throws Exception {
        JsonObject club = MemberLogin.club("Test Gym", "enable_fitness_on_demand");
        long clubId = server.store.put("club", club).get("id").getAsLong();
        JsonObject challenge = new JsonObject();
        challenge.addProperty("name", "Summer Minutes");
        challenge.addProperty("club_id", clubId);
        challenge.addProperty("unit", "min");
        challenge.addProperty("goal_value", 300);
        challenge.addProperty("start_timestamp", Timestamp.now().getSeconds() - 86400);
        challenge.addProperty("end_timestamp", Timestamp.now().getSeconds() + 10 * 86400);
        server.store.put("challenge", challenge);
        JsonObject yoga = new JsonObject();
        yoga.addProperty("name", "Morning Yoga");
        yoga.addProperty("club_id", clubId);
        yoga.addProperty("is_class", 1);
        long yogaId = server.store.put("activity_definition", yoga).get("id").getAsLong();
        long start = Timestamp.now().getSeconds() + 86400;
        JsonObject event = new JsonObject();
        event.addProperty("event_id", "yoga");
        event.addProperty("club_id", clubId);
        event.addProperty("activity_id", yogaId);
        event.addProperty("event_start", start);
        event.addProperty("event_end", start + 3600);
        event.addProperty("max_attendees", 10);
        event.addProperty("joinable", 1);
        server.store.put("club_event", event);

        new MemberLogin(server, club);
        // The classes card names each class by its activity definition, which the login sync stores.
        AccessTest.waitFor(() -> CommonSyncTimestampTracker.getTracker(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB).getTimestamp() > 0);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = home.get();
        AHBottomNavigation tabs = activity.findViewById(R.id.bottom_navigation);
        AccessTest.waitFor(() -> tabs.getItemsCount() > 1);
        int explore = -1;
        for (int i = 0; i < tabs.getItemsCount(); i++) {
            if (tabs.getItem(i).getTitle(activity).equals(activity.getString(R.string.explore))) explore = i;
        }
        assertTrue(explore >= 0);
        tabs.setCurrentItem(explore);

        View root = activity.getWindow().getDecorView();
        AccessTest.waitFor(() -> shows(root, "Summer Minutes"));
        assertTrue(shows(root, activity.getString(R.string.challenges)));
        AccessTest.waitFor(() -> shows(root, "Morning Yoga"));
        assertTrue(shows(root, activity.getString(R.string.classes)));
        assertTrue(shows(root, activity.getString(R.string.videos)));
    }
}
