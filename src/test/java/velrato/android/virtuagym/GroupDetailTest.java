package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.virtuagym.client.android.R;

/** A group opened from the community (Navigator.openGroupDetail) shows its wall, is joined with its join button, and its header opens its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTest {

    @Rule
    public final SocialFixture fixture = new SocialFixture();

    @Test
    public void groupShowsItsWallIsJoinedAndListsItsMembers() throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("name", "Runners");
        group.addProperty("club_id", fixture.clubId);
        group.addProperty("joinable", 1);
        group.add("_members", SocialFixture.ids(fixture.bobId));
        long groupId = fixture.server.store.put("group", group).get("group_id").getAsLong();
        JsonObject post = new JsonObject();
        post.addProperty("message", "Long run on Sunday");
        post.addProperty("user_id", fixture.bobId);
        post.addProperty("group_id", groupId);
        fixture.server.store.put("message", post);

        fixture.navigator(fixture.login.host).openGroupDetail((int) groupId);
        GroupDetailActivity detail = fixture.open(fixture.login.host, GroupDetailActivity.class);
        SocialFixture.waitFor(detail, () -> SocialFixture.shows(detail, "Long run on Sunday")
                && SocialFixture.shows(detail, detail.getString(R.string.social_join_group)));

        detail.findViewById(R.id.join_button).performClick();
        SocialFixture.waitFor(detail, () -> SocialFixture.shows(detail, "2 members"));
        assertEquals(SocialFixture.ids(fixture.bobId, fixture.annId), fixture.server.store.get("group", groupId).get("_members"));

        detail.findViewById(R.id.group_members).performClick();
        GroupMembersActivity members = fixture.open(detail, GroupMembersActivity.class);
        SocialFixture.waitFor(members, () -> SocialFixture.shows(members, "Bob Stone") && SocialFixture.shows(members, "Ann Lee"));
    }
}
