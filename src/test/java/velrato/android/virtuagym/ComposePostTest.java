/*
 * Drives the post-composing screen under Robolectric against an ApiServer started inside the test,
 * and judges each post only by what lands in the server's "message" store. Each test logs a member
 * in, opens ComposePostActivity from the intent the navigator records on the launching activity,
 * types into the post field, fires the toolbar's send item and waits for the screen to finish
 * before counting matching messages. The tests differ only in how the addressee is set: left as
 * the default, picked through the user search, or chosen in the spinner of a composer opened for
 * another user.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity;
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersActivity;
import velrato.virtuagym.client.android.R;

/**
 * A logged-in user's text post, written on the compose screen the community page opens (Navigator.openComposePost), reaches the API;
 * on a phone the screen scrolls under a long post to its Camera button.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposePostTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void textPostIsStoredForTheUserAndTheScreenCloses() throws Exception {
        ApiServer server = ApiServer.start(0);
        MemberLogin member = new MemberLogin(server, MemberLogin.club("Test Gym"));
        long userId = member.userId;
        CmaAccessActivity host = member.host;

        ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host)).newNavigator().openComposePost();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ComposePostActivity.class.getName(), intent.getComponent().getClassName());
        Activity compose = Robolectric.buildActivity(ComposePostActivity.class, intent).setup().get();
        // 13 characters plus 30 repeats of a 28-character line, 853 in all, so the text runs far
        // taller than the screen and Camera ends up below it.
        String text = "Leg day done!" + "\nSquats, lunges and presses.".repeat(30);
        ((EditText) compose.findViewById(R.id.post)).setText(text);
        // Below the long post, Camera is scrolled to and a finger on it opens the camera.
        shadowOf(Looper.getMainLooper()).idle(); // laid out with the post
        compose.findViewById(R.id.scroll_view).scrollTo(0, 100_000); // to its end
        TrainingDetailsTest.touch(compose.findViewById(R.id.camera_button), 50);
        // Only the capture intent's action is checked; no result is fed back, so the post still
        // goes out as text only.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(compose).getNextStartedActivity().getAction());
        // performIdentifierAction returns false when no visible menu item has the send id, so this
        // also proves the item is present.
        assertTrue(((Toolbar) compose.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.send, 0));
        AccessTest.waitFor(compose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());

        // A count of exactly one catches both a lost send and a doubled one; sender and addressee
        // are the same id because no recipient was chosen.
        assertEquals(1, server.store.find("message", m -> text.equals(m.get("message").getAsString())
                && m.get("to_user_id").getAsLong() == userId && m.get("user_id").getAsLong() == userId).size());
        server.stop();
    }

    @Test
    public void postToAFollowedUserPickedInTheUserSearchIsAddressedToThem() throws Throwable {
        SocialFixture f = new SocialFixture();
        f.before();
        com.google.gson.JsonObject follow = new com.google.gson.JsonObject();
        follow.addProperty("follower", f.annId);
        follow.addProperty("followee", f.bobId);
        f.server.store.put("follow", follow);
        f.navigator(f.login.host).openComposePost();
        ComposePostActivity compose = f.open(f.login.host, ComposePostActivity.class);

        ((Spinner) compose.findViewById(R.id.to_spinner)).setSelection(1); // "a user"
        shadowOf(Looper.getMainLooper()).idle();
        // Peeked rather than popped, so the intent stays queued for the search screen to open
        // from, and is kept so receiveResult can match the result to the request that started the
        // search.
        Intent searchIntent = shadowOf(compose).peekNextStartedActivity();
        SearchUsersActivity search = f.open(compose, SearchUsersActivity.class);
        ((SearchBar) search.findViewById(R.id.search_bar)).setText("Bob");
        SocialFixture.waitFor(search, () -> SocialFixture.shows(search, "Bob Stone"));
        ((RecyclerView) search.findViewById(R.id.list)).getChildAt(0).performClick();
        AccessTest.waitFor(search::isFinishing);
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // search's result code and intent are handed to the composer here.
        shadowOf(compose).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        SocialFixture.waitFor(compose, () -> SocialFixture.shows(compose, "Bob Stone"));

        ((EditText) compose.findViewById(R.id.post)).setText("Great run, Bob!");
        assertTrue(((Toolbar) compose.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.send, 0));
        AccessTest.waitFor(compose::isFinishing);
        assertEquals(1, f.server.store.find("message", m -> "Great run, Bob!".equals(m.get("message").getAsString())
                && m.get("to_user_id").getAsLong() == f.bobId && m.get("user_id").getAsLong() == f.annId).size());
        f.after();
    }

    @Test
    public void postFromAUsersComposerToMyTimelineIsAddressedToTheOwnUser() throws Throwable {
        SocialFixture f = new SocialFixture();
        f.before();
        // The id is narrowed to int for openPostComposer; an id above Integer.MAX_VALUE would
        // wrap.
        f.navigator(f.login.host).openPostComposer((int) f.bobId, "Bob Stone");
        ComposePostActivity compose = f.open(f.login.host, ComposePostActivity.class);

        ((Spinner) compose.findViewById(R.id.to_spinner)).setSelection(1); // "My timeline", under Bob's name
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) compose.findViewById(R.id.post)).setText("Rest day today.");
        assertTrue(((Toolbar) compose.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.send, 0));
        AccessTest.waitFor(compose::isFinishing);
        // Even though the composer was opened under another user's name, the spinner choice sends
        // the post to the author's own timeline, so both ids are the author's.
        assertEquals(1, f.server.store.find("message", m -> "Rest day today.".equals(m.get("message").getAsString())
                && m.get("to_user_id").getAsLong() == f.annId && m.get("user_id").getAsLong() == f.annId).size());
        f.after();
    }
}
