package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.virtuagym.client.android.R;

/**
 * A client's detail in the coach's app (mvn -Pcoaching): the login sync stores the coach's clients from the
 * stand-in; a tap on a client's row in coach home's client list opens her detail on her name, with five labelled tabs whose
 * pages show one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingClientDetailTest {

    /** Coach home after the login; a tap on the client's row in its client list opens her detail. */
    static CoachClientDetailActivity openDetail(CoachLogin login, String name) throws Exception {
        CoachHomeActivity home = CoachingClientsTest.home(login);
        SocialFixture.waitFor(home, () -> CoachingClientsTest.row(home, name) != null);
        CoachingClientsTest.row(home, name).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CoachClientDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CoachClientDetailActivity.class, intent).setup().get();
    }

    /** A second of frames: the pager scrolls to its page as each frame's drawing computes its scroll. */
    static void frames(ViewPager pager) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            pager.computeScroll();
        }
    }

    private static boolean onScreen(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    @Test
    public void detailShowsFiveLabelledTabsOneAtATime() throws Exception {
        ApiServer server = ApiServer.start(0);
        CoachClientDetailActivity detail = openDetail(new CoachLogin(server), "Cara Client");
        TextView name = detail.findViewById(R.id.coach_name);
        AccessTest.waitFor(() -> "Cara Client".equals(name.getText().toString()));

        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        ViewPager pager = detail.findViewById(R.id.pager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        List<String> labels = Arrays.asList("Plan", "Performance", "Notes", "Coaching", "Account");
        assertEquals(5, tabs.getTabCount());
        for (int i = 4; i >= 0; i--) {
            assertEquals(labels.get(i), String.valueOf(tabs.getTabAt(i).getText()));
            assertTrue(onScreen(tabs.getTabAt(i).view));
            tabs.getTabAt(i).view.performClick();
            frames(pager);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(labels.get(i), String.valueOf(((AppCompatActivity) detail).getSupportActionBar().getTitle()));
            for (int page = 0; page < 5; page++) {
                assertEquals("page " + page + " with tab " + i, page == i, onScreen(pages.getItem(page).getView()));
            }
        }
        server.stop();
    }
}
