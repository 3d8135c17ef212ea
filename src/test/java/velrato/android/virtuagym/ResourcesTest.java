package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.virtuagym.client.android.R;

/** The resource pipeline: aapt's R and resource apk, as Robolectric loads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void stringComesThroughGeneratedR() {
        assertEquals("Fitness", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
