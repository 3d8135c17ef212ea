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
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.virtuagym.client.android.R;

/**
 * Home's explore tab for a logged-in member: under the search bar, the challenges card lists the club's challenge from
 * the API stand-in, and the videos card (the club offers videos) shows its title.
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
    public void exploreTabShowsTheClubsChallenge() throws Exception {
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

        new MemberLogin(server, club);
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
        assertTrue(shows(root, activity.getString(R.string.videos)));
    }
}
