package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.virtuagym.client.android.R;

/** Challenges: the overview (Navigator.openChallengeOverview) lists them and says when a search finds none; a challenge's detail joins and leaves it, and shows its information and leaderboard tabs. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    private SocialFixture fixture;
    private long challengeId;

    private void seed() throws Exception {
        fixture = new SocialFixture();
        long now = System.currentTimeMillis() / 1000;
        JsonObject challenge = new JsonObject();
        challenge.addProperty("name", "Summer Minutes");
        challenge.addProperty("descr", "Move a little every day.");
        challenge.addProperty("club_id", fixture.clubId);
        challenge.addProperty("unit", "min");
        challenge.addProperty("goal_value", 300);
        challenge.addProperty("start_timestamp", now - 86400);
        challenge.addProperty("end_timestamp", now + 10 * 86400);
        challenge.add("_members", SocialFixture.ids(fixture.bobId));
        challengeId = fixture.server.store.put("challenge", challenge).get("challenge_id").getAsLong();
        fixture.logIn();
    }

    private ChallengeOverviewActivity openOverview() throws Exception {
        fixture.navigator(fixture.host).openChallengeOverview(null);
        ChallengeOverviewActivity overview = SocialFixture.open(fixture.host, ChallengeOverviewActivity.class);
        AccessTest.waitFor(() -> SocialFixture.shows(overview, "Summer Minutes"));
        return overview;
    }

    private ChallengeDetailActivity openDetail() throws Exception {
        ChallengeOverviewActivity overview = openOverview();
        RecyclerView list = overview.findViewById(R.id.list);
        list.getChildAt(0).performClick();
        ChallengeDetailActivity detail = SocialFixture.open(overview, ChallengeDetailActivity.class);
        AccessTest.waitFor(() -> SocialFixture.shows(detail, "Summer Minutes"));
        return detail;
    }

    private boolean annJoined() {
        return SocialFixture.ids(fixture.bobId, fixture.annId).equals(fixture.server.store.get("challenge", challengeId).get("_members"));
    }

    @Test
    public void overviewListsChallengesAndSaysWhenASearchFindsNone() throws Exception {
        seed();
        ChallengeOverviewActivity overview = openOverview();
        ((EditText) overview.findViewById(R.id.search_field)).setText("marathon");
        AccessTest.waitFor(() -> SocialFixture.shows(overview, overview.getString(R.string.challenge_not_found))
                && !SocialFixture.shows(overview, "Summer Minutes"));
        fixture.server.stop();
    }

    @Test
    public void challengeIsJoinedAndLeftFromItsDetail() throws Exception {
        seed();
        ChallengeDetailActivity detail = openDetail();
        AccessTest.waitFor(() -> SocialFixture.shows(detail, detail.getString(R.string.challenge_join)));

        detail.findViewById(R.id.join_button).performClick();
        AccessTest.waitFor(() -> annJoined() && !SocialFixture.shows(detail, detail.getString(R.string.challenge_join)));

        assertTrue(shadowOf(detail).clickMenuItem(R.id.leave));
        AccessTest.waitFor(() -> SocialFixture.shows(detail, detail.getString(R.string.challenge_join)));
        assertEquals(SocialFixture.ids(fixture.bobId), fixture.server.store.get("challenge", challengeId).get("_members"));
        fixture.server.stop();
    }

    @Test
    public void informationAndLeaderboardTabsShowTheChallenge() throws Exception {
        seed();
        ChallengeDetailActivity detail = openDetail();
        AccessTest.waitFor(() -> SocialFixture.shows(detail, "Move a little every day."));

        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1, false);
        AccessTest.waitFor(() -> SocialFixture.shows(detail, "Bob Stone") && SocialFixture.shows(detail, "1.")
                && SocialFixture.shows(detail, "0 min"));
        fixture.server.stop();
    }
}
