package velrato.android.virtuagym;

import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.virtuagym.client.android.R;

/** The community's group search (Navigator.showGroupSearch) shows the group a query finds, and says so when none is found. */
@RunWith(RobolectricTestRunner.class)
public class GroupSearchTest {

    private ApiServer server;
    private SocialFixture fixture;

    @Before
    public void logIn() throws Exception {
        server = ApiServer.start(0);
        fixture = new SocialFixture(server, new MemberLogin(server));
    }

    @After
    public void close() {
        fixture.close();
        server.stop();
    }

    @Test
    public void foundGroupIsListedAndAMissOneSaysNotFound() throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("name", "Morning Yoga");
        group.addProperty("club_id", fixture.clubId);
        group.add("_members", SocialFixture.ids(fixture.bobId));
        server.store.put("group", group);

        fixture.navigator(fixture.login.host).showGroupSearch(false, false);
        SocialSearchActivity search = fixture.open(fixture.login.host, SocialSearchActivity.class);
        SearchBar bar = search.findViewById(R.id.search_bar);

        bar.setText("yoga");
        SocialFixture.waitFor(search, () -> SocialFixture.shows(search, "Morning Yoga"));
        assertFalse(SocialFixture.shows(search, search.getString(R.string.social_group_not_found)));

        bar.setText("zumba");
        SocialFixture.waitFor(search, () -> SocialFixture.shows(search, search.getString(R.string.social_group_not_found))
                && !SocialFixture.shows(search, "Morning Yoga"));
    }
}
