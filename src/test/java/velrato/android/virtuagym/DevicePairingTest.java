/*
 * Pairs the body scale end to end under Robolectric, driving the Bluetooth boundary directly. The
 * overview's rows are found by the name they show, after a forced 1080×4000 layout so the list has
 * bound children. The scale's switch opens the scanner dialog; the test feeds one scan result into
 * the single registered ScanCallback, then taps the listed device. That tap stores the address,
 * starts the settings screen and, after the overview resumes, leaves the switch on. A raw reading
 * posted on the measurement bus then opens the result screen, and a synthesized tap on Save must
 * add 11 rows to bodymetrics.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.features.neohealth.domain.model.onyx.NeoHealthOnyxNewMeasurement;
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxMeasurementBus;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;
import velrato.virtuagym.client.android.R;

/**
 * A member whose club offers the NeoHealth devices opens My devices (the connection overview): each device's row
 * shows its name, the Onyx's switch opens the BLE scanner, a scale advertising at the Bluetooth boundary (Robolectric's
 * adapter and LE scanner, driven here) is listed, and tapping it stores the scale, opens its settings and turns its
 * row's switch on. Logged with the scale, its reading's result screen lists 11 values, and a tap on its Save stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePairingTest {

    /**
     * Scans only the attached children, so a row that is not bound yet (before layout, or off
     * screen) yields null, and a caller dereferencing it fails with a NullPointerException.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.connection_name)).getText().toString())) return child;
        }
        return null;
    }

    /**
     * Counts every bodymetrics row, not just this member's; it is used only as a before-and-after
     * difference, so rows already present do not matter.
     */
    private static int metricRows() {
        try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase().rawQuery("SELECT * FROM bodymetrics", null)) {
            return cursor.getCount();
        }
    }

    /**
     * Measures and lays out the decor view at an exact 1080×4000 px so the RecyclerView binds its
     * children; it must run again after anything that rebinds the list.
     */
    private static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }

    @Test
    public void scalePairedThroughTheScannerFromTheOverview() throws Exception {
        ApiServer server = ApiServer.start(0);
        MemberLogin member = new MemberLogin(server);
        // The club sync stores the NeoHealth features after the coach finder's.
        AccessTest.waitFor(() -> VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_pulse", false));
        // The phone: Bluetooth LE on, location on, and the user granted location and nearby-devices access.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.enable();

        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(member.host);
        component.newNavigator().navigateToConnectionOverview();
        Intent intent = shadowOf(member.host).getNextStartedActivity();
        // The controller is kept, not just its activity, so the screen can later be paused and
        // resumed like a return from settings.
        ActivityController<ConnectionOverviewActivity> screen = Robolectric.buildActivity(ConnectionOverviewActivity.class, intent).setup();
        ConnectionOverviewActivity overview = screen.get();
        layOut(overview);
        RecyclerView list = overview.findViewById(R.id.connection_list);
        for (String name : new String[]{"NeoHealth One", "NeoHealth Go", "NeoHealth Pulse"}) {
            assertNotNull(name, row(list, name));
        }
        SwitchCompat onyxSwitch = row(list, "NeoHealth Onyx").findViewById(R.id.connection_switch);
        assertFalse(onyxSwitch.isChecked());

        onyxSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BLEDeviceScannerDialog scanner = (BLEDeviceScannerDialog) ShadowDialog.getLatestDialog();
        assertTrue(scanner.isShowing());
        // The same address string is expected later in preferences, which ties the stored value to
        // this device.
        BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(scale).setName("NH-ONYX 42");
        // The scanner started by the dialog hears the scale's advertisement.
        Set<ScanCallback> scans = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        // Exactly one callback means the dialog started a single scan, so it is clear which
        // callback receives the result.
        assertEquals(1, scans.size());
        // A null scan record, RSSI of -50 and timestamp 0; the list row is checked only for the
        // name set on the device.
        scans.iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(scale, null, -50, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        ListView devices = scanner.findViewById(R.id.device_scanner_list);
        assertEquals(1, devices.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row instead of reading an attached
        // child, so the check does not depend on the ListView being laid out.
        View item = devices.getAdapter().getView(0, null, devices);
        assertEquals("NH-ONYX 42", ((TextView) item.findViewById(R.id.device_name)).getText().toString());

        // This row is not attached to the ListView, so the click reaches only a listener set on
        // the row view itself; the ListView's item-click listener would not fire.
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isShowing());
        assertEquals("00:11:22:33:44:55", VelratoAppBase.prefs.sharedPreferences.getString("device.neo_health_onyx.mac_address", null));
        assertEquals(NeoHealthOnyxSettingsActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
        // Back from the settings screen, the overview lists the rows again.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(overview);
        assertTrue(((SwitchCompat) row(list, "NeoHealth Onyx").findViewById(R.id.connection_switch)).isChecked());

        // Log with scale: the scale's reading (80 kg, 20 % fat, ...) opens its result screen listing 11 values.
        component.newNavigator().navigateToLogWithScale();
        Activity measure = Robolectric.buildActivity(NeoHealthOnyxMeasureActivity.class, shadowOf(member.host).getNextStartedActivity()).setup().get();
        // Posted only after setup(), so the measure screen exists before the reading arrives.
        new NeoHealthOnyxMeasurementBus().post(new NeoHealthOnyxNewMeasurement(new byte[]{(byte) 0xCF, 3, 32, 0, (byte) 200, 8, 1, (byte) 144, 0, 30, 2, 38, 7, (byte) 208}));
        shadowOf(Looper.getMainLooper()).idle();
        Activity result = Robolectric.buildActivity(NeoHealthOnyxMeasurementActivity.class, shadowOf(measure).getNextStartedActivity()).setup().get();
        RecyclerView values = result.findViewById(R.id.device_measurement_list);
        AccessTest.waitFor(() -> values.getAdapter().getItemCount() == 11);
        // Save shows, labelled, within the window under the list; a finger's tap there stores the values and closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView save = result.findViewById(R.id.device_measurement_save);
        View window = save.getRootView();
        int[] at = new int[2];
        save.getLocationInWindow(at);
        // Save must be visible and have height, and its bottom edge must sit within the root view,
        // so the tap below lands inside the window.
        assertTrue(save.isShown() && save.getHeight() > 0 && at[1] + save.getHeight() <= window.getHeight());
        assertEquals("Save", save.getText().toString());
        int stored = metricRows();
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at Save's centre go through the root's hit-testing the
        // way a finger does, unlike performClick, which would skip visibility and overlap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + save.getWidth() / 2f, at[1] + save.getHeight() / 2f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + save.getWidth() / 2f, at[1] + save.getHeight() / 2f, 0));
        // Both must hold together: 11 new rows (stored was taken just before the tap) and the
        // screen closing.
        AccessTest.waitFor(() -> metricRows() == stored + 11 && result.isFinishing());
        server.stop();
    }
}
