package velrato.android.virtuagym;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.virtuagym.client.android.R;

/** The community's group search (Navigator.showGroupSearch) shows the group a query finds, and says so when none is found. */
@RunWith(RobolectricTestRunner.class)
public class GroupSearchTest {

    @Test
    public void foundGroupIsListedAndAMissOneSaysNotFound() throws Exception {
        SocialFixture fixture = new SocialFixture();
        JsonObject group = new JsonObject();
        group.addProperty("name", "Morning Yoga");
        group.addProperty("club_id", fixture.clubId);
        group.add("_members", SocialFixture.ids(fixture.bobId));
        fixture.server.store.put("group", group);
        fixture.logIn();

        fixture.navigator(fixture.host).showGroupSearch(false, false);
        SocialSearchActivity search = SocialFixture.open(fixture.host, SocialSearchActivity.class);
        SearchBar bar = search.findViewById(R.id.search_bar);

        // The first page (empty query) lists every group; each query below is typed once its
        // answer alone is in flight, so no earlier answer can land after it.
        AccessTest.waitFor(() -> SocialFixture.shows(search, "Morning Yoga"));

        bar.setText("zumba");
        AccessTest.waitFor(() -> SocialFixture.shows(search, search.getString(R.string.social_group_not_found))
                && !SocialFixture.shows(search, "Morning Yoga"));

        bar.setText("yoga");
        AccessTest.waitFor(() -> SocialFixture.shows(search, "Morning Yoga")
                && !SocialFixture.shows(search, search.getString(R.string.social_group_not_found)));
        fixture.server.stop();
    }
}
