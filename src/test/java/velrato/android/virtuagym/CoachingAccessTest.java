package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;

/** Coach's app: a coach logs in and sees coach home with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class CoachingAccessTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void coachLogsInToCoachHome() throws Exception {
        CoachLogin login = new CoachLogin(server);
        Intent next = shadowOf(login.logIn()).getNextStartedActivity();
        assertEquals(CoachHomeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CoachHomeActivity> home = Robolectric.buildActivity(CoachHomeActivity.class, next).setup();
        AccessTest.waitFor(() -> AppStart.visibleTexts(home.get().getWindow().getDecorView()).containsAll(
                java.util.List.of("Clients", "Library", "Account", "Activity library", "Carl Coach", "Bar Gym")));
        home.pause().stop().destroy();
    }
}
