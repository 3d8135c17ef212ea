package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity;
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog;
import velrato.virtuagym.client.android.R;

/**
 * A paired NeoHealth device's settings, opened as a member opens them: My devices (the connection overview), the
 * device row's Settings button; the screen shows the stored values and stores a value changed in its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    private ApiServer server;
    private MemberLogin member;
    private ActivityController<?> settings;

    @Before
    public void logIn() throws Exception {
        server = ApiServer.start(0);
        member = new MemberLogin(server);
        AccessTest.waitFor(() -> VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_pulse", false));
    }

    @After
    public void tearDown() {
        if (settings != null) settings.destroy();
        server.stop();
    }

    /** Stores the device as paired (its address, as the scanner's pick stores it) and opens its settings. */
    private <T extends Activity> T openSettings(String device, String row, Class<T> screen) {
        VelratoAppBase.prefs.sharedPreferences.edit().putString("device." + device + ".mac_address", "00:11:22:33:44:55").apply();
        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(member.host);
        component.newNavigator().navigateToConnectionOverview();
        Activity overview = Robolectric.buildActivity(ConnectionOverviewActivity.class, shadowOf(member.host).getNextStartedActivity()).setup().get();
        View decor = overview.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        RecyclerView list = overview.findViewById(R.id.connection_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (row.equals(((TextView) child.findViewById(R.id.connection_name)).getText().toString())) {
                child.findViewById(R.id.connection_right_button).performClick();
            }
        }
        Intent intent = shadowOf(overview).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        settings = Robolectric.buildActivity(screen, intent).setup();
        return screen.cast(settings.get());
    }

    @Test
    public void pulseSettingsShowTheMaximumHeartRateAndStoreAPickedOne() {
        VelratoAppBase.prefs.setInt("profile.max_heart_rate", 185);
        Activity screen = openSettings("neo_health_pulse", "NeoHealth Pulse", NeoHealthPulseSettingsActivity.class);
        TextView maxHeartRate = screen.findViewById(R.id.unit_value);
        assertEquals("185", maxHeartRate.getText().toString());

        maxHeartRate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.number_picker)).getChildAt(0)).setText("190");
        dialog.findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(190, VelratoAppBase.prefs.getIntWithDefault("profile.max_heart_rate", 0));
        assertEquals("190", maxHeartRate.getText().toString());
    }

    @Test
    public void oneRenamedShowsItsNewNameOnTheNameRow() {
        Activity screen = openSettings("neo_health_one", "NeoHealth One", NeoHealthOneSettingsActivity.class);
        TextView name = screen.findViewById(R.id.name);
        name.performClick();
        EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("Anna");
        dialog.findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("NEO-Anna", VelratoAppBase.prefs.sharedPreferences.getString("device.neo_health_one.name", null));
        assertEquals("NEO-Anna", name.getText().toString());
    }

    @Test
    public void oneOpensWithTheStoredNameBirthDateAndHeightOnTheirRows() {
        VelratoAppBase.prefs.preferences.edit().putString("profile.birthdate", "01-01-1990").putFloat("profile.length", 180f)
                .putString("device.neo_health_one.name", "NEO-Anna").apply();
        Activity screen = openSettings("neo_health_one", "NeoHealth One", NeoHealthOneSettingsActivity.class);
        int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1990;

        assertEquals("NEO-Anna", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("1/1/1990 (" + age + ")", ((TextView) screen.findViewById(R.id.birthday_value)).getText().toString());
        assertEquals("180 cm", ((TextView) screen.findViewById(R.id.height_value)).getText().toString());
        // Every setting is filled in, so the button on to the steps shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.steps_button).getVisibility());
    }

    @Test
    public void onyxSettingsShowTheBodyDataAndStoreAPickedActivityLevel() {
        VelratoAppBase.prefs.preferences.edit().putString("profile.gender", "f").apply();
        Activity screen = openSettings("neo_health_onyx", "NeoHealth Onyx", NeoHealthOnyxSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        TextView level = screen.findViewById(R.id.activity_level_value);
        assertEquals("Female", ((TextView) screen.findViewById(R.id.gender_value)).getText().toString());
        assertEquals("Low activity", level.getText().toString());

        screen.findViewById(R.id.activity_level).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.radio_group)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("LEVEL_TWO", VelratoAppBase.prefs.sharedPreferences.getString("device.neo_health_onyx.activity_level", null));
        assertEquals("High activity", level.getText().toString());
    }
}
