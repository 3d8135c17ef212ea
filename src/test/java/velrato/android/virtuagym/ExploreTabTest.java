package velrato.android.virtuagym;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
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
 * Home's explore tab for a logged-in member: under the search bar, the classes card lists the club's next class and
 * the challenges card the club's challenge, both from the API stand-in; the videos card shows its title.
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
        // The club's class type, which the login's definition sync stores, and its class tomorrow.
        JsonObject spin = new JsonObject();
        spin.addProperty("name", "Morning Spin");
        spin.addProperty("is_class", 1);
        JsonObject club = MemberLogin.club("Test Gym", "enable_fitness_on_demand");
        long clubId = server.store.put("club", club).get("id").getAsLong();
        spin.addProperty("club_id", clubId);
        long spinId = server.store.put("activity_definition", spin).get("id").getAsLong();
        JsonObject event = new JsonObject();
        Timestamp start = Timestamp.now().plusDays(1);
        event.addProperty("event_id", "spin-1");
        event.addProperty("club_id", clubId);
        event.addProperty("activity_id", spinId);
        event.addProperty("event_start", start.getSeconds());
        event.addProperty("event_end", start.getSeconds() + 3600);
        event.addProperty("max_attendees", 20);
        event.addProperty("joinable", 1);
        event.addProperty("enough_credits", true);
        event.addProperty("is_refundable", true);
        event.addProperty("bookable_from_timestamp", start.getSeconds() - 30L * 86400);
        event.add("_attendees", new com.google.gson.JsonArray());
        server.store.put("club_event", event);
        JsonObject challenge = new JsonObject();
        challenge.addProperty("name", "Summer Minutes");
        challenge.addProperty("club_id", clubId);
        challenge.addProperty("unit", "min");
        challenge.addProperty("goal_value", 300);
        challenge.addProperty("start_timestamp", Timestamp.now().getSeconds() - 86400);
        challenge.addProperty("end_timestamp", Timestamp.now().getSeconds() + 10 * 86400);
        server.store.put("challenge", challenge);

        new MemberLogin(server, club);
        AccessTest.waitFor(() -> {
            try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                    .rawQuery("SELECT name FROM activitydef WHERE name = ?", new String[]{"Morning Spin"})) {
                return cursor.getCount() == 1;
            }
        });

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
        try {
            AccessTest.waitFor(() -> shows(root, "Summer Minutes"));
        } catch (Throwable e) {
            View c = root.findViewById(R.id.challenge_explore_card), ev = root.findViewById(R.id.event_explore_card);
            throw new AssertionError("DIAG " + AppStart.visibleTexts(root) + " challenge=" + (c == null ? null : c.getVisibility() + "/" + c.isAttachedToWindow() + "/" + c.isShown())
                    + " event=" + (ev == null ? null : ev.getVisibility() + "/" + ev.isShown()) + " search=" + server.store.find("challenge", x -> true), e);
        }
        AccessTest.waitFor(() -> shows(root, "Morning Spin"));
        assertTrue(shows(root, activity.getString(R.string.classes)));
        assertTrue(shows(root, activity.getString(R.string.challenges)));
        assertTrue(shows(root, activity.getString(R.string.videos)));
    }
}
