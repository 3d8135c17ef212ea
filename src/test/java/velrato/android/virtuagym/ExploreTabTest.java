/*
 * Robolectric tests of HomeActivity's tabs against a local ApiServer, which each test seeds with
 * club, class, challenge and settings records before a MemberLogin signs a member in and the app
 * syncs them. A new server starts before each test, and stop tears it down together with the home
 * activity if the test built one. The helpers share one way of reading the screen: shows lays the
 * whole window out at 1080 by 1920 before collecting texts; find walks the view tree for shown
 * TextViews with exactly the given text; tap presses the middle of such a view and reports which
 * screen opened; openTab selects a bottom tab by its title.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.sync.CommonSyncTimestampTracker;
import velrato.android.features.vod.presentation.screen.overview.view.VideoOnDemandOverviewActivity;
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.android.virtuagym.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.virtuagym.client.android.R;

/**
 * Home's explore tab for a logged-in member: under the search bar, the classes card lists the club's class of this week
 * by its activity's name, the challenges card lists the club's challenge from the API stand-in (a tap opens its detail),
 * and the videos card (the club offers videos) shows its title ("Show all" opens the videos).
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreTabTest {

    private ApiServer server;
    /**
     * Stays null until a test builds HomeActivity, which is why stop checks it.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stop() {
        // The controller is taken down in lifecycle order (pause, stop, destroy) before the server
        // it reads from is stopped.
        if (home != null) home.pause().stop().destroy();
        server.stop();
    }

    private static boolean shows(View root, String text) {
        // Exact measure specs give every view a size and position, so texts in cards that load
        // late are laid out before they are read, and tap can use their coordinates.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return AppStart.visibleTexts(root).contains(text);
    }

    @Test
    public void exploreTabShowsTheClubsClassAndChallenge() throws Exception {
        // The club's enable_fitness_on_demand flag is what lets the videos card appear on the
        // explore tab.
        JsonObject club = MemberLogin.club("Test Gym", "enable_fitness_on_demand");
        long clubId = server.store.put("club", club).get("id").getAsLong();
        challenge(clubId);
        JsonObject yoga = new JsonObject();
        yoga.addProperty("name", "Morning Yoga");
        yoga.addProperty("club_id", clubId);
        yoga.addProperty("is_class", 1);
        long yogaId = server.store.put("activity_definition", yoga).get("id").getAsLong();
        // The class starts one day (86400 seconds) from now and lasts one hour (3600 seconds), so
        // it lies in this week's future.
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
        openTab(activity, R.string.explore);

        View root = activity.getWindow().getDecorView();
        // The challenge and class cards load separately and in no fixed order, so each is awaited
        // on its own.
        AccessTest.waitFor(() -> shows(root, "Summer Minutes"));
        assertTrue(shows(root, activity.getString(R.string.challenges)));
        AccessTest.waitFor(() -> shows(root, "Morning Yoga"));
        assertTrue(shows(root, activity.getString(R.string.classes)));
        assertTrue(shows(root, activity.getString(R.string.videos)));
        // tap reports the class name of the started activity, which is compared against the
        // expected screen.
        assertEquals(ChallengeDetailActivity.class.getName(), tap(root, "Summer Minutes"));
        assertEquals(VideoOnDemandOverviewActivity.class.getName(), tap(root, activity.getString(R.string.show_all)));
    }

    /** Home's Home tab (the club has no logo): its header, then its square tiles three a row as the club's app settings give, each
     * tile's label under its icon, a tap on
     * the Schedule and Challenges tiles opening their screens; My plan's
     * challenges card lists the joined challenge; "Show all" there and on the Community tab's groups card opens each overview. */
    @Test
    public void homeTilesInRowsAndTheShowAllOfMyPlanAndCommunity() throws Exception {
        JsonObject club = MemberLogin.club("Test Gym", "enable_custom_homescreen", "enable_activity_calendar", "enable_community",
                "enable_schedule", "enable_challenges");
        long clubId = server.store.put("club", club).get("id").getAsLong();
        // items_per_row 3 and a square shape are the settings the tile layout checks below depend
        // on; navigation_items is left empty.
        JsonObject settings = new JsonObject(), homeScreen = new JsonObject();
        homeScreen.addProperty("items_per_row", 3);
        homeScreen.addProperty("horizontal_text_alignment", "center");
        homeScreen.addProperty("homescreen_items_shape", "square");
        settings.addProperty("club_id", clubId);
        settings.add("custom_homescreen_settings", homeScreen);
        settings.add("navigation_items", new JsonArray());
        server.store.put("club_app_settings", settings);
        JsonObject challenge = challenge(clubId);
        challenge.add("_members", new JsonArray());
        // The member is logged in here, after the club and challenge records exist, and their user
        // id is put in the challenge's _members so My plan lists it as joined.
        challenge.getAsJsonArray("_members").add(new MemberLogin(server, club).userId);
        // Home is built only after the sync has written items_per_row into the preferences; built
        // earlier, it could lay its tiles out without that setting.
        AccessTest.waitFor(() -> VelratoAppBase.prefs.getInt("primary_club.items_per_row", 0) == 3);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = home.get();
        View root = activity.getWindow().getDecorView();

        AccessTest.waitFor(() -> shows(root, activity.getString(R.string.membership)));
        View tile = find(root, activity.getString(R.string.membership), new ArrayList<>()).get(0);
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        RecyclerView list = (RecyclerView) tile.getParent();
        // The first child spans the list's full width: the header above the tiles.
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        // With three tiles a row, tiles 0 to 2 share a row and tile 3 begins the next, lower one.
        View[] tiles = {list.getChildAt(1), list.getChildAt(2), list.getChildAt(3), list.getChildAt(4)};
        assertEquals(tiles[0].getTop(), tiles[2].getTop());
        assertTrue(tiles[0].getLeft() < tiles[1].getLeft() && tiles[1].getLeft() < tiles[2].getLeft() && tiles[3].getTop() > tiles[0].getTop());
        View icon = tiles[0].findViewById(R.id.tile_icon), label = tiles[0].findViewById(R.id.tile_label); // a square tile, its label under its icon
        assertTrue(tiles[0].getHeight() == tiles[0].getWidth() && icon.getHeight() > 0 && icon.getBottom() <= label.getTop() && label.getBottom() <= tiles[0].getHeight());
        assertEquals(ScheduleActivity.class.getName(), tap(root, activity.getString(R.string.schedule)));
        assertEquals(ChallengeOverviewActivity.class.getName(), tap(root, activity.getString(R.string.challenges)));

        openTab(activity, R.string.my_plan);
        AccessTest.waitFor(() -> shows(root, "Summer Minutes"));
        assertEquals(ChallengeOverviewActivity.class.getName(), tap(root, activity.getString(R.string.show_all)));
        openTab(activity, R.string.community);
        AccessTest.waitFor(() -> shows(root, activity.getString(R.string.card_group_title)));
        assertEquals(GroupOverviewActivity.class.getName(), tap(root, activity.getString(R.string.show_all)));
    }

    /** A calendar widget's day that reached Home before its tabs loaded opens My plan once; back on Home later, the tab the
     * user chose since stays. */
    @Test
    public void calendarRedirectBeforeTheTabsLoadedIsNotRepeatedOnALaterResume() throws Exception {
        new MemberLogin(server, MemberLogin.club("Test Gym", "enable_activity_calendar", "enable_community"));
        // The activity is created and started but not resumed, so the widget intent below arrives
        // before the tabs have loaded.
        home = Robolectric.buildActivity(HomeActivity.class).create().start().postCreate(null);
        HomeActivity activity = home.get();
        home.newIntent(HomeActivity.Companion.createCalendarWidgetIntent(activity, Timestamp.now(), false));
        home.resume().visible();
        AHBottomNavigation tabs = activity.findViewById(R.id.bottom_navigation);
        // The pending calendar day has switched Home to My plan.
        assertEquals(activity.getString(R.string.my_plan), tabs.getItem(tabs.getCurrentItem()).getTitle(activity));

        openTab(activity, R.string.community);
        // A pause and resume must keep the Community tab the user chose instead of redirecting to
        // My plan again.
        home.pause().resume();
        assertEquals(activity.getString(R.string.community), tabs.getItem(tabs.getCurrentItem()).getTitle(activity));
    }

    @Test
    public void deepLinkArrivingWhileHomeRunsIsHandled() throws Exception {
        new MemberLogin(server, MemberLogin.club("Test Gym"));
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = home.get();
        // Clears what Home started at setup, so only the screen opened by the deep link is
        // checked.
        shadowOf(activity).clearNextStartedActivities();
        home.pause(); // a new intent comes between a pause and a resume, as on a phone
        // SINGLE_TOP matches delivery through onNewIntent to the running Home rather than a new
        // instance.
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fitnessapp://app.fitness.example/fitness/challenge"), activity, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        home.resume();
        // The link is handled asynchronously, so the test waits until a start is queued.
        AccessTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ChallengeOverviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private JsonObject challenge(long clubId) {
        JsonObject challenge = new JsonObject();
        challenge.addProperty("name", "Summer Minutes");
        challenge.addProperty("club_id", clubId);
        challenge.addProperty("unit", "min");
        challenge.addProperty("goal_value", 300);
        // Starting a day ago and ending ten days ahead keeps the challenge running now; the record
        // as stored, with its assigned id, is returned.
        challenge.addProperty("start_timestamp", Timestamp.now().getSeconds() - 86400);
        challenge.addProperty("end_timestamp", Timestamp.now().getSeconds() + 10 * 86400);
        return server.store.put("challenge", challenge);
    }

    private static void openTab(HomeActivity activity, int title) throws InterruptedException {
        AHBottomNavigation tabs = activity.findViewById(R.id.bottom_navigation);
        // Tabs are added once Home has loaded, and a lone tab means they are not ready.
        AccessTest.waitFor(() -> tabs.getItemsCount() > 1);
        // Every item is compared, so if two titles matched, the last one would stay selected.
        for (int i = 0; i < tabs.getItemsCount(); i++) {
            if (tabs.getItem(i).getTitle(activity).equals(activity.getString(title))) tabs.setCurrentItem(i);
        }
    }

    /** Taps the middle of where the text under view is shown on screen, scrolled into sight, as a finger does; returns the
     * screen that opens. */
    private static String tap(View view, String text) {
        View root = view.getRootView();
        // Lays the window out first, so the found views have sizes and positions.
        shows(root, text);
        ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
        // Forgets earlier starts, so the class name returned belongs to this tap.
        started.clearNextStartedActivities();
        for (View target : find(view, text, new ArrayList<>())) {
            while (target.getHeight() == 0) target = (View) target.getParent();
            // Scrolls the view into sight at once, without animation, so its location below is
            // where it is drawn.
            target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
            int[] at = new int[2];
            target.getLocationInWindow(at);
            // The middle of the view in window coordinates, e.g. a view at (100, 400) sized 200 by
            // 60 is pressed at (200, 430).
            float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
            // A match scrolled out sideways, such as a card outside a horizontal list's visible
            // part, is skipped for the next match.
            if (x < 0 || x > root.getWidth()) continue;
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // A down then an up at one point makes a click, the way a finger does.
                root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            }
            // Runs the queued main-thread work, so the click's handler starts its activity before
            // the queue is read.
            shadowOf(Looper.getMainLooper()).idle();
            return started.getNextStartedActivity().getComponent().getClassName();
        }
        // Null when no shown match lies within the window's width.
        return null;
    }

    private static List<View> find(View view, String text, List<View> found) {
        // Only shown TextViews whose whole text equals the given text count, and each is collected
        // before its children are searched, in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
        return found;
    }
}
