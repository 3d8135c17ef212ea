package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;

/** The app starts from its manifest: the application class, then the launcher, which sends a logged-out user to the access screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loggedOutUserLandsOnAccessScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Virtuagym);
        Activity activity = AppStart.startApp();
        assertEquals(CmaAccessActivity.class, activity.getClass());
    }
}
