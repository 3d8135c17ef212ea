package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The resource pipeline: aapt's R and resource apk, as Robolectric loads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void stringComesThroughEveryGeneratedR() {
        // The registration screen reads its button text through the coaching package's R.
        int login = velrato.android.coaching.R.string.action_login;
        assertEquals(velrato.virtuagym.client.android.R.string.action_login, login);
        assertEquals("Log in", RuntimeEnvironment.getApplication().getString(login));
    }
}
