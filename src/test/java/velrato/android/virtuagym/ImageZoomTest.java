/*
 * Starts the API server, logs a member in and stores a group with one image post. It then fetches
 * the group's wall through the app's message requester and opens that post's image through the
 * navigator. The intent this starts on the login host builds the zoom screen. The test idles the
 * main looper until the image is drawn, then checks the bitmap and that the progress bar is
 * hidden.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.common.domain.model.message.Message;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.virtuagym.client.android.R;

/** A logged-in member taps a group post's image: it is shown zoomed, loaded from the static host (the stand-in's picture). */
@RunWith(RobolectricTestRunner.class)
public class ImageZoomTest {

    /**
     * Kept in a field so the After method can stop the server even when the test fails midway.
     */
    private ApiServer server;

    @After
    public void stopServer() {
        // Null when the server failed to start, so stopping is skipped then.
        if (server != null) server.stop();
    }

    @Test
    public void tappedPostImageIsShownZoomed() throws Exception {
        server = ApiServer.start(0);
        MemberLogin login = new MemberLogin(server);
        JsonObject group = new JsonObject();
        group.addProperty("name", "Runners");
        JsonArray members = new JsonArray();
        // The logged-in member is the group's only member.
        members.add(login.userId);
        group.add("_members", members);
        // The store's put returns the saved group with its assigned group_id, which the post and
        // the wall fetch use.
        long groupId = server.store.put("group", group).get("group_id").getAsLong();
        JsonObject post = new JsonObject();
        post.addProperty("message", "Sunday's run");
        post.addProperty("user_id", login.userId);
        post.addProperty("group_id", groupId);
        post.addProperty("image", "run.jpg");
        server.store.put("message", post);

        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(login.host);
        List<Message> wall = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> component.createMessageRequester().getFromGroups(groupId, 30, 1, cont));
        // The post's image as its tap in the stream opens it (StreamItemDefaultDelegateAdapter: navigator.openImage).
        component.newNavigator().openImage(wall.get(0).getImage());
        Intent intent = shadowOf(login.host).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so it receives whatever extras the
        // navigator put there.
        Activity zoom = Robolectric.buildActivity(ImageZoomActivity.class, intent).setup().get();
        ImageView image = zoom.findViewById(R.id.zoom_image);
        // Picasso's dispatcher hands loaded images to the main thread in batches, 200 ms after the first:
        // Robolectric's clock stands still unless the main looper is idled for that time.
        for (int i = 0; i < 600 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The progress bar is hidden once the image has loaded.
        assertEquals(View.GONE, zoom.findViewById(R.id.progress_bar).getVisibility());
    }
}
