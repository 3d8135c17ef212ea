/*
 * Builds the access screen as a host, takes a navigator from its injected activity component and
 * asks it to open settings. Then checks that the recorded intent targets the settings screen, and
 * that this screen, built from the intent, shows "Account" and "Log out".
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.navigation.Navigator;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;

/** The settings screen, opened the way the home "me" page and the deep links open it: Navigator.openSettings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void navigatorOpensSettingsWithItsEntries() {
        Activity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        // The cast to the generated component class is what exposes newNavigator, and
        // getActivityComponent takes the host as the access screen type.
        Navigator navigator = ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent((CmaAccessActivity) host)).newNavigator();
        navigator.openSettings();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        List<String> texts = AppStart.visibleTexts(settings.getWindow().getDecorView());
        // The message is the whole text list, so a failure shows what the screen did show.
        assertTrue(texts.toString(), texts.contains("Account") && texts.contains("Log out"));
    }
}
