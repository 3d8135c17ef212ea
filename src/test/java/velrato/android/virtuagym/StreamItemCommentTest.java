/*
 * Starts a server and logs a member in at a club. It then stores a group whose only member is that
 * user, plus a post by that user in the group. The test fetches the group's wall through the app's
 * message requester and opens the first message's detail screen via the navigator. It types a
 * comment and sends it, then polls the server's store for that comment and the screen for the
 * cleared input and the shown comment.
 */
package velrato.android.virtuagym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.common.domain.model.message.Message;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem;
import velrato.virtuagym.client.android.R;

/** A logged-in user opens a group post from its wall (Navigator.openStreamItemDetail), sees it and comments on it. */
@RunWith(RobolectricTestRunner.class)
public class StreamItemCommentTest {

    @Test
    public void commentWrittenOnThePostIsStoredForIt() throws Exception {
        ApiServer server = ApiServer.start(0);
        MemberLogin member = new MemberLogin(server, MemberLogin.club("Test Gym"));
        long userId = member.userId;
        CmaAccessActivity host = member.host;
        JsonObject group = new JsonObject();
        group.addProperty("name", "Runners");
        JsonArray members = new JsonArray();
        members.add(userId);
        group.add("_members", members);
        // The id that put returns is read under "group_id", and the post's id below under
        // "message_id".
        long groupId = server.store.put("group", group).get("group_id").getAsLong();
        JsonObject post = new JsonObject();
        post.addProperty("message", "Who runs on Sunday?");
        post.addProperty("user_id", userId);
        post.addProperty("group_id", groupId);
        long messageId = server.store.put("message", post).get("message_id").getAsLong();

        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        // runBlocking runs the suspend call on the test thread; the lambda receives the coroutine
        // scope and the continuation and passes the continuation on to getFromGroups.
        List<Message> wall = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> component.createMessageRequester().getFromGroups(groupId, 30, 1, cont));
        // Only one post is stored in the group, so the wall's first message is that post.
        component.newNavigator().openStreamItemDetail(new StreamItem(wall.get(0).toSocialUpdate(true)));
        // The navigator's intent is only recorded on the host, so the detail screen is built from
        // it by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(StreamItemDetailActivity.class, intent).setup().get();
        // Waiting for the post's text shows that the detail screen has loaded it before the
        // comment is typed.
        AccessTest.waitFor(() -> AppStart.visibleTexts(detail.getWindow().getDecorView()).contains("Who runs on Sunday?"));

        EditText input = detail.findViewById(R.id.send_comment_text);
        input.setText("Me, at 9!");
        detail.findViewById(R.id.send_comment_button).performClick();
        // The comment must carry this text, target the post's message id and belong to the
        // logged-in user. A count of exactly one also means that one click stores the comment only
        // once.
        AccessTest.waitFor(() -> server.store.find("comment", c -> "Me, at 9!".equals(c.get("comment").getAsString())
                && c.get("_target").getAsLong() == messageId && c.get("user_id").getAsLong() == userId).size() == 1);
        // Clearing the input and listing the comment are both checked, since the send may finish
        // before the screen updates.
        AccessTest.waitFor(() -> input.length() == 0 && AppStart.visibleTexts(detail.getWindow().getDecorView()).contains("Me, at 9!"));
        server.stop();
    }
}
