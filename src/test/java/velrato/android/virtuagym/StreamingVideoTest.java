/*
 * Both tests build the streaming video screen from its own createIntent, with a URL and a title.
 * They set the Robolectric property that binds real services and clear it in a finally block, so
 * later tests get the default binding even if an assertion fails. The first test reads the player
 * from the screen's player view and checks the current item's URI and play-when-ready. The second
 * counts the application's bound service connections while the screen is open and again after it
 * is destroyed.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import velrato.android.virtuagym.presentation.screen.video.StreamingVideoActivity;
import velrato.virtuagym.client.android.R;

/**
 * A streaming video (as a post's video opens it) starts its player on the video's URL: the screen binds the
 * app's VideoPlayerService (Robolectric binds the real service when robolectric.bindRealServices is set), whose
 * player the screen's player view and media session take.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingVideoTest {

    @Test
    public void playerStartsOnTheVideoUrl() throws Exception {
        String url = "http://localhost:1/videos/spinning.mp4";
        // Must be set before the screen is built, since the screen binds the service during setup.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            Activity screen = Robolectric.buildActivity(StreamingVideoActivity.class,
                    StreamingVideoActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), url, "Spinning")).setup().get();
            // Runs queued main-looper work, such as the service connection callback, before the
            // player is read; without it the player view may have no player yet.
            shadowOf(Looper.getMainLooper()).idle();

            Player player = ((PlayerView) screen.findViewById(R.id.exoplayer)).getPlayer();
            assertNotNull(player);
            // The URI of the current media item must be exactly the URL passed to createIntent.
            assertEquals(url, player.getCurrentMediaItem().playbackProperties.uri.toString());
            assertTrue(player.getPlayWhenReady());
            // Leaves the screen as a back press would, so the player is not left running.
            screen.onBackPressed();
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    @Test
    public void leavingThePlayerUnbindsItsService() {
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            ActivityController<StreamingVideoActivity> controller = Robolectric.buildActivity(StreamingVideoActivity.class,
                    StreamingVideoActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "http://localhost:1/videos/spinning.mp4", "Spinning")).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // One connection means the screen bound exactly one service.
            assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
            controller.get().onBackPressed();
            // Back alone does not finish the controller's lifecycle, so it is driven through
            // pause, stop and destroy before the connections are checked again.
            controller.pause().stop().destroy();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
