/*
 * Stores one group named Morning Yoga, opens the community's group search and types two queries
 * into its search bar. A matching query must list the group without the not-found text. A missing
 * query must show the not-found text and drop the earlier result.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.virtuagym.client.android.R;

/** The community's group search (Navigator.showGroupSearch) shows the group a query finds, and says so when none is found. */
@RunWith(RobolectricTestRunner.class)
public class GroupSearchTest {

    @Rule
    public final SocialFixture fixture = new SocialFixture();

    @Test
    public void foundGroupIsListedAndAMissOneSaysNotFound() throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("name", "Morning Yoga");
        group.addProperty("club_id", fixture.clubId);
        group.add("_members", SocialFixture.ids(fixture.bobId));
        fixture.server.store.put("group", group);

        fixture.navigator(fixture.login.host).showGroupSearch(false, false);
        SocialSearchActivity search = fixture.open(fixture.login.host, SocialSearchActivity.class);
        SearchBar bar = search.findViewById(R.id.search_bar);

        // The lowercase query still finds Morning Yoga, as the wait below requires.
        bar.setText("yoga");
        SocialFixture.waitFor(search, () -> SocialFixture.shows(search, "Morning Yoga"));
        // Checked after the result shows, so the not-found text must be absent once a group is
        // found.
        assertFalse(SocialFixture.shows(search, search.getString(R.string.social_group_not_found)));

        bar.setText("zumba");
        // Both conditions together mean results left over from the yoga query would keep the wait
        // from passing.
        SocialFixture.waitFor(search, () -> SocialFixture.shows(search, search.getString(R.string.social_group_not_found))
                && !SocialFixture.shows(search, "Morning Yoga"));
    }
}
