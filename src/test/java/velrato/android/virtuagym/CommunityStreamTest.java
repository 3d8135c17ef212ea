package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.presentation.screen.home.myplan.view.HomeMyPlanFragment;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.virtuagym.client.android.R;

/** Home's community tab shows the stream: the update of a member the user follows; tapping its text opens the post; liked, it shows its liked mark, unliked not. */
@RunWith(RobolectricTestRunner.class)
public class CommunityStreamTest {

    @Rule
    public final SocialFixture fixture = new SocialFixture();

    /** Home's community tab, showing the update of Bob, whom Ann follows. */
    private HomeActivity openCommunity() throws Exception {
        JsonObject follow = new JsonObject();
        follow.addProperty("follower", fixture.annId);
        follow.addProperty("followee", fixture.bobId);
        fixture.server.store.put("follow", follow);
        JsonObject update = new JsonObject();
        update.addProperty("message", "Ran 10k today");
        update.addProperty("user_id", fixture.bobId);
        update.addProperty("timestamp", System.currentTimeMillis() / 1000);
        fixture.server.store.put("update", update);

        // The club has its community on, stored as the login's club sync stores a club's features (MemberLogin's club lists
        // other features; nothing on home syncs the club again).
        VelratoAppBase.prefs.setBoolean("feature.enable_community", true);
        HomeActivity home = fixture.open(HomeActivity.class, new Intent(fixture.login.host, HomeActivity.class));
        AccessTest.waitFor(() -> home.getCommunityFragment() != null);
        int tab = home.getNavigationPresenter().getBottomNavigationItems().indexOf(home.getNavigationPresenter().getHomeScreenTabsInteractor().getCommunityNavItem());
        home.onTabSelected(tab, false);
        SocialFixture.waitFor(home, () -> SocialFixture.shows(home, "Ran 10k today") && SocialFixture.shows(home, "Bob Stone"));
        return home;
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void likedUpdateShowsItsLikedIconAndUnlikedHidesIt() throws Exception {
        HomeActivity home = openCommunity();
        View liked = home.findViewById(R.id.state_liked);
        home.findViewById(R.id.like_touch_area).performClick();
        AccessTest.waitFor(() -> fixture.server.store.find("like", l -> l.get("user_id").getAsLong() == fixture.annId).size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, liked.getScaleX(), 0.01f);

        home.findViewById(R.id.like_touch_area).performClick();
        AccessTest.waitFor(() -> fixture.server.store.find("like", l -> l.get("user_id").getAsLong() == fixture.annId).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, liked.getScaleX(), 0.01f);
    }

    @Test
    @Config(qualifiers = "h1000dp") // the post below the compose and groups cards, on the screen
    public void followedMembersUpdateShowsAndItsTextOpensThePost() throws Exception {
        HomeActivity home = openCommunity();
        int tab = home.getNavigationPresenter().getBottomNavigationItems().indexOf(home.getNavigationPresenter().getHomeScreenTabsInteractor().getCommunityNavItem());

        // After ten visits to My plan and Community, each toolbar's top padding is still the status bar's height, once.
        var tabs = home.getNavigationPresenter().getBottomNavigationItems();
        int plan = tabs.indexOf(tabs.stream().filter(t -> t.getFragment() instanceof HomeMyPlanFragment).findFirst().get());
        for (int i = 0; i < 10; i++) {
            home.onTabSelected(i % 2 == 0 ? plan : tab, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        int statusBar = home.getWindow().getDecorView().getRootWindowInsets().getInsets(WindowInsets.Type.statusBars()).top;
        assertTrue(statusBar > 0);
        for (int t : new int[]{plan, tab}) assertEquals(statusBar, tabs.get(t).getFragment().requireView().findViewById(R.id.toolbar).getPaddingTop());

        shadowOf(home).clearNextStartedActivities(); // home's own start (the onboarding)
        // A tap as the screen gets it: touch events at the text's place, dispatched from the window's root.
        View text = home.findViewById(R.id.stream_main_text);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getWidth() / 2f, y = at[1] + text.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StreamItemDetailActivity post = fixture.open(home, StreamItemDetailActivity.class);
        SocialFixture.waitFor(post, () -> SocialFixture.shows(post, "Ran 10k today"));
    }
}
