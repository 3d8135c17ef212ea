/*
 * Three scenarios share setup and teardown. Before each test a local ApiServer is started and a
 * member of a club is logged in; after it, any HomeActivity is taken through pause, stop and
 * destroy, and the server is stopped. openLink builds HomeActivity from a view intent with a
 * custom-scheme URI, then polls the app's WifiManager until a network suggestion appears and
 * returns the suggestions. The cycling test follows the connection broadcast through its
 * registered receiver, the listener callback, the start of the cycling app and the receiver's
 * removal. The notification test checks which target intent home forwards.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;


import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.virtuagym.domain.wifi.basicfit.virtualcycling.VirtualCyclingController;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.virtuagym.client.android.R;

/**
 * A logged-in member opens the app from a Wi-Fi link: home passes the link to DeeplinkHandler, whose bus event
 * the home presenter turns into a connection (a network suggestion to the host's WifiManager).
 * Opened from a reminder, home hands on only the screen the reminder names (a class's detail), no other screen of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiLinkTest {

    /**
     * Started fresh in logIn for every test and stopped in stop.
     */
    private ApiServer server;
    /**
     * The most recently built HomeActivity; a test that rebuilds it destroys the previous instance
     * first.
     */
    private ActivityController<HomeActivity> home;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server = ApiServer.start(0);
        new MemberLogin(server, MemberLogin.club("Test Gym"));
        // Drops activities started during login, so later getNextStartedActivity calls only see
        // what home starts.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void stop() {
        // Paused, home stops listening to the deeplink bus (its subjects are static).
        if (home != null) home.pause().stop().destroy();
        server.stop();
    }

    private List<WifiNetworkSuggestion> openLink(String path) throws Exception {
        // The intent names HomeActivity explicitly and carries the link as its data; the path
        // decides which network is joined.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fitnessapp://app.fitness.example" + path), app, HomeActivity.class);
        home = Robolectric.buildActivity(HomeActivity.class, link).setup();
        // The suggestion is added asynchronously, through the bus event and the presenter, so the
        // test polls until the list is non-empty.
        AccessTest.waitFor(() -> !((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getNetworkSuggestions().isEmpty());
        return ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getNetworkSuggestions();
    }

    @Test
    public void virtualCyclingLinkJoinsTheBikesNetworkAndOpensTheCyclingApp() throws Exception {
        List<WifiNetworkSuggestion> suggestions = openLink("/fitness/app/appaudio/virtual_cycling");
        assertEquals("TimeMachine", suggestions.get(0).getSsid());
        Intent connected = new Intent(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION);
        // A receiver for the post-connection broadcast must already be registered before the
        // connection is reported.
        assertTrue(shadowOf(app).hasReceiverForIntent(connected));
        List<String> told = new ArrayList<>();
        // The listener is set before the broadcast, so told records only the callbacks that the
        // broadcast causes.
        home.get().presenter.virtualCyclingController.setListener(new VirtualCyclingController.Listener() {
            @Override public void onDisconnected() { told.add("disconnected"); }
            @Override public void onConnecting() { told.add("connecting"); }
            @Override public void onConnectionFailed() { told.add("failed"); }
            @Override public void onConnected() { told.add("connected"); }
        });

        // Simulates the system reporting that the device joined the suggested network.
        app.sendBroadcast(connected);
        List<String> opened = new ArrayList<>();
        AccessTest.waitFor(() -> {
            // Every poll drains all started activities into opened, because the cycling app's
            // intent need not be the first; String.valueOf turns null data into "null" instead of
            // throwing.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) opened.add(String.valueOf(started.getData()));
            return opened.stream().anyMatch(data -> data.contains("com.myeentertainment.appaudio"));
        });
        // Once the connection is handled, the receiver is unregistered.
        assertFalse(shadowOf(app).hasReceiverForIntent(connected));
        // Exactly one callback arrives, connected, with no connecting or failed before it.
        assertEquals(List.of("connected"), told);
    }

    @Test
    public void notificationOpensTheClassDetailButNoOtherScreen() throws Exception {
        // First the target extra names SettingsActivity, a screen that home must not start from a
        // notification.
        Intent notification = HomeActivity.Companion.createNotificationIntent(app, true).setAction(Intent.ACTION_VIEW)
                .putExtra("extra_target_intent", new Intent(app, SettingsActivity.class));
        home = Robolectric.buildActivity(HomeActivity.class, notification).setup();
        // Drains every started intent and checks that none of them is Settings.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        }
        // Destroyed before the next build, so the first instance no longer reacts.
        home.pause().stop().destroy();

        // The same intent is reused with its target replaced by the detail of class "class-1".
        notification.putExtra("extra_target_intent", ScheduleEventDetailActivity.Companion.createIntent(app, "class-1", 1L));
        home = Robolectric.buildActivity(HomeActivity.class, notification).setup();
        // This time the first activity started is the class detail.
        assertEquals(ScheduleEventDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void merakiLinkJoinsTheClubNetwork() throws Exception {
        List<WifiNetworkSuggestion> suggestions = openLink("/fitness/meraki/wifi");
        assertEquals(app.getString(R.string.meraki_wifi_ssid), suggestions.get(0).getSsid());
        // Exactly one receiver for the post-connection broadcast is registered after the link is
        // handled.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)).size());
    }
}
