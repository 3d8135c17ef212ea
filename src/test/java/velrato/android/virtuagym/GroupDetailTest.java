/*
 * Drives a group's detail screen end to end against the fixture's server store. It stores a group
 * whose one member is Bob and a post carrying a YouTube link, then opens the screen through the
 * navigator. It then plays the video, joins the group and lists the members, in that order. Each
 * step waits on the screen's text or views and checks the intent or the store, so the join must
 * come before the members list, which expects both names.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.virtuagym.presentation.screen.youtube.YoutubeVideoActivity;
import velrato.virtuagym.client.android.R;

/** A group opened from the community (Navigator.openGroupDetail) shows its wall (a post's YouTube thumbnail with its play button, a finger on it opens the player), is joined with its join button, and its header opens its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTest {

    /**
     * A new fixture for each test; its login host, server store and user ids are shared by every
     * later step.
     */
    @Rule
    public final SocialFixture fixture = new SocialFixture();

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, which holds the post's video below the group's header
    public void groupShowsItsWallIsJoinedAndListsItsMembers() throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("name", "Runners");
        group.addProperty("club_id", fixture.clubId);
        group.addProperty("joinable", 1);
        group.add("_members", SocialFixture.ids(fixture.bobId));
        // The store's put returns the saved object with its assigned group_id, which both the post
        // and the navigator call need.
        long groupId = fixture.server.store.put("group", group).get("group_id").getAsLong();
        JsonObject post = new JsonObject();
        post.addProperty("message", "Long run on Sunday");
        post.addProperty("user_id", fixture.bobId);
        post.addProperty("group_id", groupId);
        post.addProperty("video_url", "https://www.youtube.com/watch?v=abc123");
        fixture.server.store.put("message", post);

        // The navigator takes an int, so the long id is narrowed here.
        fixture.navigator(fixture.login.host).openGroupDetail((int) groupId);
        GroupDetailActivity detail = fixture.open(fixture.login.host, GroupDetailActivity.class);
        // Seeing both the post and the join label means the wall has loaded and the member has not
        // joined yet.
        SocialFixture.waitFor(detail, () -> SocialFixture.shows(detail, "Long run on Sunday")
                && SocialFixture.shows(detail, detail.getString(R.string.social_join_group)));

        // The video's thumbnail (its picture can't load here) and the play button over it lie inside the window.
        View thumb = detail.findViewById(R.id.video_thumbnail), play = detail.findViewById(R.id.button_play);
        Rect thumbAt = new Rect(), playAt = new Rect();
        // Equal visible and full sizes mean the thumbnail is not clipped, and the play button's
        // rectangle must lie wholly inside the thumbnail's.
        SocialFixture.waitFor(detail, () -> thumb.getGlobalVisibleRect(thumbAt) && thumbAt.height() == thumb.getHeight() && thumbAt.height() > 0
                && thumbAt.width() == thumb.getWidth() && play.getGlobalVisibleRect(playAt) && playAt.height() > 0 && thumbAt.contains(playAt));
        TrainingDetailsTest.touch(thumb, 50);
        // Peeking leaves the started intent recorded, so the next line can still take it.
        AccessTest.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(YoutubeVideoActivity.class.getName(), player.getComponent().getClassName());
        // The id is the v parameter of the stored watch URL: abc123 from ?v=abc123.
        assertEquals("abc123", player.getStringExtra("extra_video_id"));

        detail.findViewById(R.id.join_button).performClick();
        // Two members means Bob plus the logged-in member who just joined.
        SocialFixture.waitFor(detail, () -> SocialFixture.shows(detail, "2 members"));
        // The server's member list must now hold Bob's id followed by Ann's, in that order.
        assertEquals(SocialFixture.ids(fixture.bobId, fixture.annId), fixture.server.store.get("group", groupId).get("_members"));

        detail.findViewById(R.id.group_members).performClick();
        // The members screen is taken from the detail activity, since the click started it there.
        GroupMembersActivity members = fixture.open(detail, GroupMembersActivity.class);
        SocialFixture.waitFor(members, () -> SocialFixture.shows(members, "Bob Stone") && SocialFixture.shows(members, "Ann Lee"));
    }
}
