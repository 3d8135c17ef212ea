package velrato.android.virtuagym;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;

/** Home's community tab shows the stream: the update of a member the user follows. */
@RunWith(RobolectricTestRunner.class)
public class CommunityStreamTest {

    @Rule
    public final SocialFixture fixture = new SocialFixture();

    @Test
    public void followedMembersUpdateShowsOnTheCommunityTab() throws Exception {
        JsonObject follow = new JsonObject();
        follow.addProperty("follower", fixture.annId);
        follow.addProperty("followee", fixture.bobId);
        fixture.server.store.put("follow", follow);
        JsonObject update = new JsonObject();
        update.addProperty("message", "Ran 10k today");
        update.addProperty("user_id", fixture.bobId);
        update.addProperty("timestamp", System.currentTimeMillis() / 1000);
        fixture.server.store.put("update", update);

        // The club has its community on, stored as the login's club sync stores a club's features (MemberLogin's club lists
        // other features; nothing on home syncs the club again).
        VelratoAppBase.prefs.setBoolean("feature.enable_community", true);
        HomeActivity home = fixture.open(HomeActivity.class, new Intent(fixture.login.host, HomeActivity.class));
        AccessTest.waitFor(() -> home.getCommunityFragment() != null);
        int tab = home.getNavigationPresenter().getBottomNavigationItems().indexOf(home.getNavigationPresenter().getHomeScreenTabsInteractor().getCommunityNavItem());
        home.onTabSelected(tab, false);
        SocialFixture.waitFor(home, () -> SocialFixture.shows(home, "Ran 10k today") && SocialFixture.shows(home, "Bob Stone"));
    }
}
