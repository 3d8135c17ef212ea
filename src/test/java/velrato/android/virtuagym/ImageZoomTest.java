package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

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
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.virtuagym.client.android.R;

/** A logged-in user opens a group post's image (as its tap does): it is shown zoomed, loaded from the static host. */
@RunWith(RobolectricTestRunner.class)
public class ImageZoomTest {

    @Test
    public void tappedPostImageIsShownZoomed() throws Exception {
        ApiServer server = ApiServer.start(0);
        AppStart.useServer(server);
        JsonObject user = new JsonObject();
        user.addProperty("email", "ann@example.com");
        user.addProperty("password", "secret1");
        user.addProperty("firstname", "Ann");
        JsonObject club = new JsonObject();
        club.addProperty("name", "Test Gym");
        JsonArray clubs = new JsonArray();
        clubs.add(server.store.put("club", club).get("id").getAsLong());
        user.add("club_ids", clubs);
        user.add("selected_bodymetrics", new JsonArray());
        long userId = server.store.put("user", user).get("id").getAsLong();
        JsonObject group = new JsonObject();
        group.addProperty("name", "Runners");
        JsonArray members = new JsonArray();
        members.add(userId);
        group.add("_members", members);
        long groupId = server.store.put("group", group).get("group_id").getAsLong();
        JsonObject post = new JsonObject();
        post.addProperty("message", "Sunday's run");
        post.addProperty("user_id", userId);
        post.addProperty("group_id", groupId);
        post.addProperty("image", "run.jpg");
        server.store.put("message", post);

        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        ((RoundedCornersInputEditText) host.findViewById(R.id.email)).getEditText().setText("ann@example.com");
        ((RoundedCornersInputEditText) host.findViewById(R.id.password)).getEditText().setText("secret1");
        host.findViewById(R.id.login_button).performClick();
        AccessTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        shadowOf(host).clearNextStartedActivities();

        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        List<Message> wall = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> component.createMessageRequester().getFromGroups(groupId, 30, 1, cont));
        // The post's image as its tap in the stream opens it (StreamItemDefaultDelegateAdapter: navigator.openImage).
        component.newNavigator().openImage(wall.get(0).getImage());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), intent.getComponent().getClassName());
        Activity zoom = Robolectric.buildActivity(ImageZoomActivity.class, intent).setup().get();
        ImageView image = zoom.findViewById(R.id.zoom_image);
        AccessTest.waitFor(() -> image.getDrawable() != null && zoom.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        server.stop();
    }
}
