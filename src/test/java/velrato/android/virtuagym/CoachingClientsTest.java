package velrato.android.virtuagym;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.virtuagym.client.android.R;

/**
 * Coach home's Clients tab (mvn -Pcoaching): it lists the clients the login sync downloaded from the stand-in, its
 * search finds one by name and none for a name no client has; on a freemium coaching club the free membership shows
 * its upgrade banner.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachingClientsTest {

    /** Coach home as the coach's login opens it (its first tab, Clients). */
    static ActivityController<CoachHomeActivity> home(CoachLogin login) throws Exception {
        Intent next = shadowOf(login.logIn()).getNextStartedActivity();
        return Robolectric.buildActivity(CoachHomeActivity.class, next).setup();
    }

    /** The client list's shown row with this name, or null; the screen is laid out on a phone's first. */
    static View row(Activity activity, String name) {
        return row(activity, R.id.coach_client_list, name);
    }

    static View row(Activity activity, int listId, String name) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.client_name);
            // A row still sliding out after its client left the list has no position any more.
            if (name.contentEquals(text.getText()) && list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION) return list.getChildAt(i);
        }
        return null;
    }

    /** The shown text view with this text under root, or null. */
    static TextView shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Pulls the list down with a finger and lets go, as a user refreshes it; the spinner's frames are drawn. */
    static void pullToRefresh(Activity activity) {
        View swipe = activity.findViewById(R.id.swipe_refresh);
        ShadowView.setUseRealViewAnimations(true); // view animations run as the view draws, and tell the view they ended
        float x = swipe.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1000; y += 50) swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1000, 0));
        // The spinner's settle animation runs as the window draws frames, each at the frame's time.
        Object attachInfo = ReflectionHelpers.getField(swipe, "mAttachInfo");
        Canvas canvas = new Canvas(Bitmap.createBitmap(swipe.getWidth(), swipe.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            swipe.draw(canvas);
        }
        ShadowView.setUseRealViewAnimations(false);
    }

    /** Stops the stand-in once the app's syncs have ended, so that none runs on into the next test. */
    static void stopAfterSyncs(ApiServer server) throws Exception {
        WorkQuery running = WorkQuery.Builder.fromStates(Arrays.asList(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)).build();
        AccessTest.waitFor(() -> {
            try {
                return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfos(running).get().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        server.stop();
    }

    /** Types the query in the list's search bar and submits it, as the keyboard's search key does. */
    static void search(Activity activity, String query) {
        EditText field = (EditText) ((ViewGroup) activity.findViewById(R.id.search_bar)).getChildAt(0);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void listsTheClientsFindsOneByNameAndShowsTheFreemiumBanner() throws Exception {
        ApiServer server = ApiServer.start(0);
        CoachLogin login = new CoachLogin(server);
        login.clubs.get(0).addProperty("is_freemium_coaching", true);
        CoachHomeActivity home = home(login).get();
        SocialFixture.waitFor(home, () -> row(home, "Cara Client") != null && row(home, "Dan Doe") != null);
        assertTrue(SocialFixture.shows(home, home.getString(R.string.become_pro_become_pro)));

        search(home, "Dan");
        SocialFixture.waitFor(home, () -> row(home, "Dan Doe") != null && row(home, "Cara Client") == null);
        search(home, "Zed");
        SocialFixture.waitFor(home, () -> SocialFixture.shows(home, home.getString(R.string.no_content_coach_clients)));
        assertFalse(row(home, "Dan Doe") != null);
        stopAfterSyncs(server);
    }
}
