package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog;
import velrato.virtuagym.client.android.R;

/**
 * The NeoHealth One settings screen, opened as the devices list opens it (Navigator.openNeoHealthDeviceSettings):
 * its steps-target row opens the number dialog, and OK goes over NeoHealthSettingsBus to the presenter, which stores
 * the target and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class NeoHealthSettingsTest {

    @Test
    public void stepsTargetEnteredInTheDialogIsStoredAndShown() {
        // A signed-in user's profile holds a birth date (the login sync stores one); the screen's save check reads the age.
        VelratoAppBase.prefs.preferences.edit().putString("profile.birthdate", "15-06-1990").apply();
        Activity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent((CmaAccessActivity) host);
        component.newNavigator().openNeoHealthDeviceSettings(component.newNeoHealthOne());
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(NeoHealthOneSettingsActivity.class, intent).setup().get();
        TextView target = screen.findViewById(R.id.hint);
        assertEquals("10000 steps", target.getText().toString());

        target.performClick();
        EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("8000");
        dialog.findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(8000, VelratoAppBase.prefs.getInt("device.neo_health_one.daily_target", 10000));
        assertEquals("8000 steps", target.getText().toString());
    }
}
