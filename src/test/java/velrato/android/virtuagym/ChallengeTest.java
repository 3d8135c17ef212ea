package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.virtuagym.client.android.R;

/** Challenges: a challenge tapped in the overview (Navigator.openChallengeOverview) opens its detail, whose information tab shows its description. */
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
        SocialFixture.waitFor(overview, () -> SocialFixture.shows(overview, "Summer Minutes"));
        return overview;
    }

    private ChallengeDetailActivity openDetail() throws Exception {
        ChallengeOverviewActivity overview = openOverview();
        RecyclerView list = overview.findViewById(R.id.list);
        list.getChildAt(0).performClick();
        ChallengeDetailActivity detail = SocialFixture.open(overview, ChallengeDetailActivity.class);
        SocialFixture.waitFor(detail, () -> SocialFixture.shows(detail, "Summer Minutes"));
        return detail;
    }

    @Test
    public void challengeOpenedFromTheOverviewShowsItsInformationTab() throws Exception {
        seed();
        ChallengeDetailActivity detail = openDetail();
        SocialFixture.waitFor(detail, () -> SocialFixture.shows(detail, "Move a little every day."));
        fixture.server.stop();
    }
}
