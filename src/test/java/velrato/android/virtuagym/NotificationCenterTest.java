/*
 * Takes one signed-in member from no unread notifications to one and back to none. A notification
 * stored on the ApiServer after the login sync reaches the app only through the manual sync
 * started from Settings, and the test confirms it arrived by reading the local unviewed count. The
 * same unread TextView in the account tab's header is checked before the sync, after it and after
 * the notification is opened. Home's controller is paused while other screens are in front and
 * resumed so it refreshes that view.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import velrato.android.virtuagym.domain.db.notification.NotificationRepository;
import velrato.android.virtuagym.domain.sync.timestamptracker.SyncTimestampTracker;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.virtuagym.client.android.R;

/**
 * A notification the server gets after the login sync downloads with the next sync (Settings → Sync); the account
 * tab's header, shown before, then counts it unread and opens the notification center, which lists it; tapping it opens
 * its profile, and back on home the header counts none.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    /**
     * JUnit makes a new fixture for each test; the test reads the server, the login host and the
     * two user ids annId and bobId from it.
     */
    @Rule
    public final SocialFixture fixture = new SocialFixture();

    @Test
    public void newNotificationIsCountedListedAndOpensItsProfile() throws Exception {
        // Waits until the notification sync has recorded a time, so the login sync is done before
        // the notification is stored and only the manual sync below can download it.
        AccessTest.waitFor(() -> SyncTimestampTracker.getInstance(SyncTimestampTracker.Options.NOTIFICATION).getLastSyncTime() > 0);
        JsonObject notification = new JsonObject();
        notification.addProperty("guid", "n1");
        notification.addProperty("text", "Bob Stone follows you");
        notification.addProperty("image", "");
        // The deeplink carries Bob's id, which is why tapping the notification opens a profile
        // showing "Bob Stone".
        notification.addProperty("deeplink", "virtuagym://app/fitness/user/" + fixture.bobId);
        // The timestamp is in seconds, so milliseconds are divided by 1000; for example 12345678
        // ms gives 12345.
        notification.addProperty("timestamp", System.currentTimeMillis() / 1000);
        // The user_id is Ann's, the member who is logged in, so her sync is the one that downloads
        // the notification.
        notification.addProperty("user_id", fixture.annId);
        fixture.server.store.put("notification", notification);

        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent(fixture.login.host, HomeActivity.class)).setup();
        HomeActivity home = screen.get();
        // The account tab is the last bottom-navigation item, so its index is the size minus one;
        // five items give index 4.
        int account = home.getNavigationPresenter().getBottomNavigationItems().size() - 1;
        // From My plan, which draws home edge to edge, to the account tab.
        shadowOf(Looper.getMainLooper()).idle();
        home.onTabSelected(0, false);
        home.onTabSelected(account, false);
        // The header is found inside the account fragment's view, which exists only after that tab
        // has been selected.
        View header = home.getNavigationPresenter().getBottomNavigationItems().get(account).getFragment().requireView().findViewById(R.id.home_me_header);
        TextView unread = header.findViewById(R.id.unread_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unread.isShown());

        // Home is paused while Settings covers it and resumed only once the notification is
        // stored, so the resume is what updates the count.
        screen.pause();
        fixture.navigator(home).openSettings();
        fixture.open(home, SettingsActivity.class).findViewById(R.id.sync_button).performClick();
        // Waits on the database rather than the view, because the view updates only after home
        // resumes.
        AccessTest.waitFor(() -> new NotificationRepository().findUnViewedAmount().toBlocking().value() == 1);
        screen.resume();
        SocialFixture.waitFor(home, () -> unread.isShown() && "1".contentEquals(unread.getText()));

        // The count is on screen below the status bar, and a finger on it opens the notification center.
        int[] at = new int[2];
        unread.getLocationInWindow(at);
        // The status bar's top inset is its height; the count must start at or below it even
        // though home is drawn edge to edge.
        int statusBar = unread.getRootWindowInsets().getInsets(WindowInsets.Type.statusBars()).top;
        assertTrue(statusBar + " above " + at[1], statusBar > 0 && at[1] >= statusBar);
        // The touch point is the view's centre in window coordinates; at (300, 80) with size 40 by
        // 24 it is (320, 92).
        float x = at[0] + unread.getWidth() / 2f, y = at[1] + unread.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and up pair sent to the root view goes through hit testing, so it reaches the
        // count only if nothing drawn over it takes the touch; performClick would skip that check.
        unread.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        unread.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        screen.pause();
        NotificationCenterActivity center = fixture.open(home, NotificationCenterActivity.class);
        SocialFixture.waitFor(center, () -> SocialFixture.shows(center, "Bob Stone follows you"));
        ((RecyclerView) center.findViewById(R.id.list)).getChildAt(0).performClick();
        Activity profile = fixture.open(center, UserProfileActivity.class);
        SocialFixture.waitFor(profile, () -> SocialFixture.shows(profile, "Bob Stone"));
        // Opening the notification marks it viewed, so the unviewed count drops back to zero.
        AccessTest.waitFor(() -> new NotificationRepository().findUnViewedAmount().toBlocking().value() == 0);
        screen.resume();
        SocialFixture.waitFor(home, () -> !unread.isShown());
    }
}
