package velrato.android.virtuagym;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;

/** Home's community tab shows the stream: the update of a member the user follows. */
@RunWith(RobolectricTestRunner.class)
public class CommunityStreamTest {

    /** Bob posts an update that Ann, who follows him, sees on her community tab; returns home with that tab selected. */
    static HomeActivity openCommunityTab(SocialFixture fixture) throws Exception {
        JsonObject follow = new JsonObject();
        follow.addProperty("follower", fixture.annId);
        follow.addProperty("followee", fixture.bobId);
        fixture.server.store.put("follow", follow);
        JsonObject update = new JsonObject();
        update.addProperty("message", "Ran 10k today");
        update.addProperty("user_id", fixture.bobId);
        update.addProperty("user_displayname", "Bob Stone");
        update.addProperty("timestamp", System.currentTimeMillis() / 1000);
        fixture.server.store.put("update", update);
        fixture.logIn();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(fixture.host, HomeActivity.class)).setup().get();
        AccessTest.waitFor(() -> home.getCommunityFragment() != null);
        int tab = home.getNavigationPresenter().getBottomNavigationItems().indexOf(home.getNavigationPresenter().getHomeScreenTabsInteractor().getCommunityNavItem());
        home.onTabSelected(tab, false);
        return home;
    }

    @Test
    public void followedMembersUpdateShowsOnTheCommunityTab() throws Exception {
        SocialFixture fixture = new SocialFixture();
        HomeActivity home = openCommunityTab(fixture);
        AccessTest.waitFor(() -> SocialFixture.shows(home, "Ran 10k today") && SocialFixture.shows(home, "Bob Stone"));
        fixture.server.stop();
    }
}
