package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.virtuagym.client.android.R;

/**
 * Coach's app: the Account tab's club opens its page, whose "Switch club" opens the coach's club switcher ("My clubs");
 * the coach's second club picked there becomes his active club, which the Account tab then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CoachingScreens.PHONE)
public class CoachingClubSwitchTest {

    @Test
    public void coachSwitchesToHisSecondClub() throws Exception {
        ApiServer server = ApiServer.start(0);
        CoachLogin login = new CoachLogin(server);
        ActivityController<CoachHomeActivity> home = CoachingScreens.home(login);
        // Tab index 2 is the Account tab, the one that holds the club card.
        CoachingScreens.tab(home.get(), 2);
        home.get().findViewById(R.id.club_account_card).performClick();
        ActivityController<ClubDetailActivity> club = CoachingScreens.open(home.get(), ClubDetailActivity.class);
        // Covering the home moves it through pause and stop, so the restart below replays a user's
        // return to it.
        home.pause().stop();
        CoachingScreens.frames(club.get(), 500);
        Toolbar toolbar = club.get().findViewById(R.id.toolbar);
        // The switch item only appears once the club page has loaded; invoking it before that
        // would find no item.
        AccessTest.waitFor(() -> toolbar.getMenu().findItem(R.id.menu_switch_club) != null && toolbar.getMenu().findItem(R.id.menu_switch_club).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.menu_switch_club, 0); // its overflow menu's item
        // The club page must start the switcher for a result so that it receives the switcher's
        // answer; the request code is checked as it stands.
        assertEquals(27, shadowOf(club.get()).peekNextStartedActivityForResult().requestCode);

        CoachClubSwitcherActivity switcher = CoachingScreens.open(club.get(), CoachClubSwitcherActivity.class).get();
        CoachingScreens.frames(switcher, 500);
        assertTrue(CoachingScreens.onScreen(switcher).containsAll(List.of("My clubs", "Bar Gym", "Second Gym")));
        RecyclerView clubs = switcher.findViewById(R.id.list);
        // The text view itself has no click listener; findContainingItemView climbs to its row,
        // which has one.
        clubs.findContainingItemView(CoachingScreens.showing(switcher, "Second Gym")).performClick();
        AccessTest.waitFor(switcher::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(switcher).getResultCode());
        long secondGym = login.clubs.get(1).get("id").getAsLong();
        assertEquals(secondGym, ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(switcher)).createUserDetails().getActiveClubId());

        club.pause().stop().destroy();
        // The club page is destroyed first, so the restarted home is the screen on top again.
        home.restart().resume();
        CoachingScreens.frames(home.get(), 500);
        AccessTest.waitFor(() -> CoachingScreens.onScreen(home.get()).contains("Second Gym"));

        // Bar Gym's Dan Doe stays out of Second Gym's client list, also for a search by his full name.
        CoachingScreens.tab(home.get(), 0);
        // A search for the full name, not just the first name, must still find nobody in the new
        // club.
        CoachingClientsTest.search(home.get(), "Dan Doe");
        SocialFixture.waitFor(home.get(), () -> SocialFixture.shows(home.get(), home.get().getString(R.string.no_content_coach_clients)));
        assertNull(CoachingClientsTest.row(home.get(), "Dan Doe"));
        server.stop();
    }
}
