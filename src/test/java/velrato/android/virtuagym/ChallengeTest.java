/*
 * Exercises the challenge overview and detail screens against the server and logged-in member
 * provided by the SocialFixture rule. logIn stores one challenge whose members list holds a single
 * other member and not the logged-in user. openOverview and openDetail are the shared paths: the
 * overview is opened through the navigator, and its first row is tapped. Joining and leaving are
 * checked in two places: the server's stored members list and whether the join button is visible.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardAdapter;
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment;
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.virtuagym.client.android.R;

/** Challenges: one tapped in the overview (Navigator.openChallengeOverview) opens its detail, with its information and leaderboard tabs, where it is joined and left; an overview left before opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    /**
     * Provides the server, the login, the navigator and the screen-opening helpers; as a Rule it
     * wraps each test together with logIn.
     */
    @Rule
    public final SocialFixture fixture = new SocialFixture();
    /**
     * The id the store assigned, kept to read the challenge's members back from the server.
     */
    private long challengeId;

    /** Bob takes part in "Summer Minutes" of Ann's club, running from yesterday for ten days, without a picture (its thumb null). */
    @Before
    public void logIn() throws Exception {
        // Timestamps are in Unix seconds; starting one day back and ending ten days ahead puts now
        // inside the challenge.
        long now = System.currentTimeMillis() / 1000;
        JsonObject challenge = new JsonObject();
        challenge.addProperty("name", "Summer Minutes");
        challenge.addProperty("descr", "Move a little every day.");
        challenge.addProperty("club_id", fixture.clubId);
        challenge.addProperty("unit", "min");
        challenge.add("thumb", JsonNull.INSTANCE);
        challenge.addProperty("goal_value", 300);
        challenge.addProperty("start_timestamp", now - 86400);
        challenge.addProperty("end_timestamp", now + 10 * 86400);
        challenge.add("_members", SocialFixture.ids(fixture.bobId));
        // For this kind the store gives the new id under challenge_id.
        challengeId = fixture.server.store.put("challenge", challenge).get("challenge_id").getAsLong();
    }

    private ChallengeOverviewActivity openOverview() throws Exception {
        // The overview is built by fixture.open from the intent the navigator started on the
        // login's host.
        fixture.navigator(fixture.login.host).openChallengeOverview(null);
        ChallengeOverviewActivity overview = fixture.open(fixture.login.host, ChallengeOverviewActivity.class);
        // Waits until the seeded name shows, so the list has its row before callers tap it.
        SocialFixture.waitFor(overview, () -> SocialFixture.shows(overview, "Summer Minutes"));
        return overview;
    }

    private ChallengeDetailActivity openDetail() throws Exception {
        ChallengeOverviewActivity overview = openOverview();
        RecyclerView list = overview.findViewById(R.id.list);
        // The first row is tapped to open the seeded challenge.
        list.getChildAt(0).performClick();
        ChallengeDetailActivity detail = fixture.open(overview, ChallengeDetailActivity.class);
        SocialFixture.waitFor(detail, () -> SocialFixture.shows(detail, "Summer Minutes"));
        return detail;
    }

    @Test
    public void challengeOpenedFromTheOverviewShowsItsInformationTab() throws Exception {
        ChallengeDetailActivity detail = openDetail();
        SocialFixture.waitFor(detail, () -> SocialFixture.shows(detail, "Move a little every day."));
    }

    @Test
    public void searchWithoutMatchSaysNoChallengeIsFound() throws Exception {
        ChallengeOverviewActivity overview = openOverview();
        ((EditText) overview.findViewById(R.id.search_field)).setText("zumba");
        SocialFixture.waitFor(overview, () -> SocialFixture.shows(overview, overview.getString(R.string.challenge_not_found))
                && !SocialFixture.shows(overview, "Summer Minutes"));
    }

    @Test
    public void overviewLeftBeforeOpensNothingWhenAnotherOverviewsChallengeIsTapped() throws Exception {
        ChallengeOverviewActivity left = openOverview();
        // The first overview is closed through the fixture before a second one is opened; a tap in
        // the new one must start nothing from the old one.
        fixture.close();
        ChallengeOverviewActivity overview = openOverview();
        ((RecyclerView) overview.findViewById(R.id.list)).getChildAt(0).performClick();
        fixture.open(overview, ChallengeDetailActivity.class);
        // Idling the main looper runs any pending work before the old screen's started activities
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void leaderboardTabShowsTheRankedMember() throws Exception {
        ChallengeDetailActivity detail = openDetail();
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1);
        ChallengeLeaderboardFragment leaderboard = null;
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            // Of the fragments, the leaderboard whose view exists and is shown is taken, so a tab
            // that is off screen is skipped.
            if (tab instanceof ChallengeLeaderboardFragment && tab.getView() != null && tab.getView().isShown()) leaderboard = (ChallengeLeaderboardFragment) tab;
        }
        ChallengeLeaderboardAdapter ranks = leaderboard.getAdapter();
        // The header row (the rank option) and one row per ranked member.
        SocialFixture.waitFor(detail, () -> ranks.getItemCount() == 2);
        // Under the detail's header the list has room for its first row on the test screen: the member's row is scrolled to.
        ((RecyclerView) leaderboard.requireView().findViewById(R.id.list)).scrollToPosition(1);
        // The member ranks first with 0 min, since no progress is stored for the challenge.
        SocialFixture.waitFor(detail, () -> SocialFixture.shows(detail, "Bob Stone") && SocialFixture.shows(detail, "1.") && SocialFixture.shows(detail, "0 min"));
    }

    @Test
    public void challengeIsJoinedWithItsButtonAndLeftFromTheMenu() throws Exception {
        ChallengeDetailActivity detail = openDetail();
        // The join button shows because the logged-in user is not yet a member.
        SocialFixture.waitFor(detail, () -> detail.findViewById(R.id.join_button).isShown());
        detail.findViewById(R.id.join_button).performClick();
        // The server list must equal both ids, the existing member first and the joiner second.
        AccessTest.waitFor(fixture.server, () -> SocialFixture.ids(fixture.bobId, fixture.annId).equals(fixture.server.store.get("challenge", challengeId).get("_members")));
        // The button hides once the screen reflects the join.
        SocialFixture.waitFor(detail, () -> !detail.findViewById(R.id.join_button).isShown());

        // clickMenuItem returns true only when the leave item was handled.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.leave));
        // Leaving brings the list back to the first member alone, and then the join button shows
        // again.
        AccessTest.waitFor(fixture.server, () -> SocialFixture.ids(fixture.bobId).equals(fixture.server.store.get("challenge", challengeId).get("_members")));
        SocialFixture.waitFor(detail, () -> detail.findViewById(R.id.join_button).isShown());
    }
}
