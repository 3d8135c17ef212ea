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
import velrato.android.coaching.domain.model.client.CoachClient;
import velrato.android.common.data.db.SqlQueryBuilder;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.virtuagym.client.android.R;

/**
 * A client's detail in the coach's app (mvn -Pcoaching): the login sync stores the coach's clients from the
 * stand-in; a client selected as the client list selects one opens on her name, with five labelled tabs whose
 * pages show one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingClientDetailTest {

    /** Opens the detail of the stored client with this first name, as the client list's row does. */
    static CoachClientDetailActivity openDetail(CoachingAccessActivity access, String firstname) {
        shadowOf(access).getNextStartedActivity();
        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.fitnessActivityComponent(access);
        List<CoachClient> clients = component.createCoachClientRepository()
                .select(new SqlQueryBuilder().selectAll().from("coach_client").build()).toBlocking().value();
        CoachClient client = clients.stream().filter(c -> firstname.equals(c.getFirstname())).findFirst().get();
        component.createCoachClientDataMapper().saveSelectedToPrefs(client);
        component.createNavigator().openCoachClientDetail(false, false);
        Intent intent = shadowOf(access).getNextStartedActivity();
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
        CoachingAccessActivity access = new CoachLogin(server).logIn();
        CoachClientDetailActivity detail = openDetail(access, "Cara");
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
