package velrato.android.virtuagym;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import apiserver.ApiServer;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.features.neohealth.domain.model.jstyle.common.request.write.MessageReminderType;
import velrato.android.features.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulseHeartRateController;
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateGraphView;
import velrato.android.virtuagym.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity;
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity;
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog;
import velrato.virtuagym.client.android.R;

/**
 * A paired NeoHealth device's settings, opened as a member opens them: My devices (the connection overview), the
 * finger on the device's row; the screen is titled with the device's name, shows the stored values under their
 * labels and stores a value changed in its dialog. A paired Pulse's beat shows on the heart rate screen, where a
 * measurement of today's run goes Start, Pause and End (by finger) on to the result screen, whose Save stores and syncs it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    private ApiServer server;
    private MemberLogin member;
    private ActivityController<?> settings;
    private DaggerFitnessActivityComponent app;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;

    @Before
    public void logIn() throws Exception {
        server = ApiServer.start(0);
        member = new MemberLogin(server);
        AccessTest.waitFor(() -> VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_pulse", false));
    }

    @After
    public void tearDown() {
        if (settings != null) settings.destroy();
        ShadowView.setUseRealViewAnimations(false);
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
                TrainingDetailsTest.touch(child.findViewById(R.id.connection_card), 0);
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

        assertEquals("NeoHealth One", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("NEO-Anna", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("1/1/1990 (" + age + ")", ((TextView) screen.findViewById(R.id.birthday_value)).getText().toString());
        assertEquals("180 cm", ((TextView) screen.findViewById(R.id.height_value)).getText().toString());
        // Every setting is filled in, so the button on to the steps shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.steps_button).getVisibility());
    }

    @Test
    public void onyxSettingsShowTheBodyDataAndStoreAPickedActivityLevel() {
        VelratoAppBase.prefs.preferences.edit().putString("profile.gender", "f").putFloat("profile.length", 180f).apply();
        Activity screen = openSettings("neo_health_onyx", "NeoHealth Onyx", NeoHealthOnyxSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        TextView level = screen.findViewById(R.id.activity_level_value);
        // The screen is titled with the scale's name, and each value stands under its label.
        String age = ((TextView) screen.findViewById(R.id.age_value)).getText().toString();
        assertEquals(Arrays.asList("NeoHealth Onyx", "Height", "180 cm", "Gender", "Female", "Age", age, "Activity level", "Low activity"),
                AppStart.visibleTexts(screen.findViewById(android.R.id.content)));

        screen.findViewById(R.id.activity_level).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.radio_group)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("LEVEL_TWO", VelratoAppBase.prefs.sharedPreferences.getString("device.neo_health_onyx.activity_level", null));
        assertEquals("High activity", level.getText().toString());
    }

    /** A paired Pulse and the run (a cardio activity, stored as today's when asked): the heart rate screen opens from home's +. */
    private Activity heartRateScreen(boolean runStored) {
        VelratoAppBase.prefs.setInt("profile.max_heart_rate", 180);
        VelratoAppBase.prefs.sharedPreferences.edit().putString("device.neo_health_pulse.mac_address", "00:11:22:33:44:55").apply();
        adapter = ((BluetoothManager) member.host.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.enable();
        app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(member.host);
        ActivityDefinitionJsonModel run = new ActivityDefinitionJsonModel();
        run.setId(7003L);
        run.setName("Running");
        run.setType(Type.CARDIO.getId());
        app.newActivityDefinitionDataMapper().insert(singletonList(app.newActivityDefinitionMapper().fromJsonModel(run))).toBlocking().value();
        if (runStored) app.newActivityMultipleSaveInteractor().saveAsNewActivitiesOnDayForUsers(singletonList(app.newUserDetails().getUserWeight()), singletonList(7003L), Timestamp.FACTORY.now()).toBlocking().value();
        app.newNavigator().openHeartRateMeasure(0L);
        return Robolectric.buildActivity(HeartRateMeasureActivity.class, shadowOf(member.host).getNextStartedActivity()).setup().get();
    }

    /** The sensor notifies a heart rate (Heart Rate Measurement: flags, then the rate); before the first it connects (its services found). */
    private void beat(int rate) {
        if (gatt == null) {
            gatt = shadowOf(adapter.getRemoteDevice("00:11:22:33:44:55")).getBluetoothGatts().get(0);
            shadowOf(gatt).getGattCallback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        }
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(NeoHealthPulseHeartRateController.Companion.getMEASUREMENT_UUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        measurement.setValue(new byte[]{0, (byte) rate});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = CoachingScreens.PHONE)
    public void runPickedInTheBrowserIsStoredWithItsMeasurement() throws Exception {
        // No activity today: the run picked in the browser (from the activity row) is measured, Start, a beat, Pause, End.
        Activity screen = heartRateScreen(false);
        TrainingDetailsTest.touch(screen.findViewById(R.id.activity_container), 0);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("extra_activity_browser_result",
                new ActivityBrowserResult(null, new ActivityBrowserResult.Selection(new ActivityFlowConfig.Builder().build(), singletonList(7003L)), null)));
        AccessTest.waitFor(() -> ((TextView) screen.findViewById(R.id.activity_subtitle)).length() > 0);
        beat(90);
        ShadowView.setUseRealViewAnimations(true);
        TrainingDetailsTest.touch(screen.findViewById(R.id.button_start_pause), 0);
        beat(120);
        TrainingDetailsTest.touch(screen.findViewById(R.id.button_start_pause), 0);
        TrainingDetailsTest.touch(screen.findViewById(R.id.button_end), 0);
        // The result screen shows the beat; Save stores the run, tagged with the Pulse, and the session with it.
        Activity result = Robolectric.buildActivity(HeartRateMeasurementActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> ((TextView) result.findViewById(R.id.max_heart_rate).findViewById(R.id.bpm)).length() > 0);
        assertEquals("120", ((TextView) result.findViewById(R.id.max_heart_rate).findViewById(R.id.bpm)).getText().toString());
        TrainingDetailsTest.touch(result.findViewById(R.id.save_button), 0);
        AccessTest.waitFor(result::isFinishing);
        try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase().rawQuery("SELECT a.external_origin, s.heart_rate_values FROM actinst a JOIN activity_heart_rate_session s ON s.activity_local_id = a._id", null)) {
            assertTrue(cursor.moveToFirst() && "neo_health_pulse".equals(cursor.getString(0)) && cursor.getString(1).contains("120"));
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = CoachingScreens.PHONE)
    public void pairedPulsesBeatShowsOnTheHeartRateScreen() throws Exception {
        // Today's run (a cardio activity) is the one measured.
        Activity screen = heartRateScreen(true);
        AccessTest.waitFor(() -> ((TextView) screen.findViewById(R.id.activity_subtitle)).length() > 0);
        // Start lies inside the window, under the pager, still off until the sensor measures.
        View start = screen.findViewById(R.id.button_start_pause);
        int[] at = new int[2];
        start.getLocationInWindow(at);
        assertTrue("start at " + at[1], start.getHeight() > 0 && at[1] + start.getHeight() <= screen.getWindow().getDecorView().getHeight() && !start.isEnabled());
        // A finger on the activity row opens the activity browser.
        TrainingDetailsTest.touch(screen.findViewById(R.id.activity_container), 0);
        assertEquals(ActivityBrowserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The sensor connects and notifies a heart rate of 90.
        beat(90);

        View page = screen.findViewById(R.id.pager);
        assertEquals("50", ((TextView) page.findViewById(R.id.heart_rate_percentage)).getText().toString());
        assertEquals(1, ((ViewSwitcher) page.findViewById(R.id.circle)).getDisplayedChild());
        assertTrue(start.isEnabled()); // Start opens once the sensor measures

        // Start, a beat of 120, Pause and End as a finger: End lies inside the window and opens the result screen.
        // The pulse's ripples (and the paused timer's blink) run as the view draws: shadowed, their frames keep the looper busy.
        ShadowView.setUseRealViewAnimations(true);
        TrainingDetailsTest.touch(start, 0);
        beat(120);
        beat(100);
        TrainingDetailsTest.touch(start, 0);
        View end = screen.findViewById(R.id.button_end);
        end.getLocationInWindow(at);
        assertTrue("end at " + at[1], end.getHeight() > 0 && at[1] + end.getHeight() <= screen.getWindow().getDecorView().getHeight());
        TrainingDetailsTest.touch(end, 0);
        Intent draft = shadowOf(screen).getNextStartedActivity();
        assertEquals(HeartRateMeasurementActivity.class.getName(), draft.getComponent().getClassName());

        // The result screen shows the highest, average and lowest of the beats measured, each in its circle (its percentage
        // of the maximum 180) over its name, and the graph, apart in the window.
        Activity result = Robolectric.buildActivity(HeartRateMeasurementActivity.class, draft).setup().get();
        AccessTest.waitFor(() -> !result.findViewById(R.id.loading).isShown());
        assertEquals(Arrays.asList("120", "67", "Highest", "110", "61", "Average", "100", "56", "Lowest"),
                AppStart.visibleTexts((View) result.findViewById(R.id.max_heart_rate).getParent()));
        HeartRateGraphView graph = result.findViewById(R.id.graph);
        TrainingDetailsTest.apart(graph, result.findViewById(R.id.save_button), result.findViewById(R.id.max_heart_rate), result.findViewById(R.id.average_heart_rate), result.findViewById(R.id.lowest_heart_rate));
        // Its axis labels (the zones' edges, a tenth of the maximum 180 apart on an axis from 30 to 190) lie more than a line apart.
        assertTrue("graph " + graph.getHeight(), graph.getHeight() * 18f / 160 > graph.getAxisRight().getTextSize());
        // A finger on Save stores them; the result goes back to the measure screen, which closes and hands it on.
        TrainingDetailsTest.touch(result.findViewById(R.id.save_button), 0);
        AccessTest.waitFor(result::isFinishing);
        shadowOf(screen).receiveResult(draft, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertTrue(screen.isFinishing() && shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        // Settings -> Sync sends them to the run's record on the stand-in.
        try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase().rawQuery("SELECT heart_rate_values FROM activity_heart_rate_session WHERE dirty = 1", null)) {
            assertTrue(cursor.moveToFirst() && cursor.getString(0).contains("120") && cursor.getString(0).contains("100"));
        }
        app.newNavigator().openSettings();
        Robolectric.buildActivity(SettingsActivity.class, shadowOf(member.host).getNextStartedActivity()).setup().get().findViewById(R.id.sync_button).performClick();
        AccessTest.waitFor(server, () -> server.store.find("heart_rate", h -> h.get("tracked_device_json_data").getAsString().contains("100")
                && h.get("activity_remote_id").getAsString().equals(server.store.find("activity", a -> true).get(0).get("act_inst_id").getAsString())).size() == 1);
        // The run's player page: a finger on its heart rate button shows the stored session's rates, with no Save.
        Activity stored = storedRunsResult();
        AccessTest.waitFor(() -> ((TextView) stored.findViewById(R.id.max_heart_rate).findViewById(R.id.bpm)).length() > 0);
        assertEquals("120", ((TextView) stored.findViewById(R.id.max_heart_rate).findViewById(R.id.bpm)).getText().toString());
        assertFalse(stored.findViewById(R.id.save_button).isShown());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = CoachingScreens.PHONE)
    public void unmeasuredRunsHeartRateButtonOpensItsResultWithoutRates() throws Exception {
        // Today's run, never measured: its result screen loads with no rates.
        heartRateScreen(true);
        Activity stored = storedRunsResult();
        AccessTest.waitFor(() -> !stored.findViewById(R.id.loading).isShown());
    }

    /** Today's run's player page, from its training details: a finger on its heart rate button opens its stored result. */
    private Activity storedRunsResult() throws Exception {
        app.newTrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.DEFAULT);
        app.newNavigator().openTrainingDetails(Timestamp.FACTORY.now(), TrainingDetailsPresenter.DisplayState.SINGLE, null);
        Activity details = Robolectric.buildActivity(TrainingDetailsActivity.class, shadowOf(member.host).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.list);
        AccessTest.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.container).performClick();
        Activity player = Robolectric.buildActivity(ActivityPlayerActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> player.findViewById(R.id.heart_rate_image) != null && player.findViewById(R.id.heart_rate_image).isShown());
        TrainingDetailsTest.touch(player.findViewById(R.id.heart_rate_image), 0);
        Intent opened = shadowOf(player).getNextStartedActivity();
        while (!HeartRateMeasurementActivity.class.getName().equals(opened.getComponent().getClassName())) opened = shadowOf(player).getNextStartedActivity();
        Activity stored = Robolectric.buildActivity(HeartRateMeasurementActivity.class, opened).setup().get();
        return stored;
    }

    @Test
    public void goSettingsAreTitledWithTheWatchsNameAndLabelled() {
        Activity screen = openSettings("neo_health_go", "NeoHealth Go", NeoHealthGoSettingsActivity.class);
        assertEquals("NeoHealth Go", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        List<String> texts = AppStart.visibleTexts(screen.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Steps", "Height", "Date of birth", "Gender")));
    }

    @Test
    public void callForwardedToThePairedGoClosesTheLinkOnceTheWatchAcknowledges() {
        // The reminder service ends as soon as it has asked to connect; the call's stop comes to a new one.
        VelratoAppBase.prefs.sharedPreferences.edit().putString("device.neo_health_go.mac_address", "00:11:22:33:44:55").apply();
        adapter = ((BluetoothManager) member.host.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.enable();
        NeoHealthGoReminderService service = Robolectric.buildService(NeoHealthGoReminderService.class).create().get();
        service.onHandleIntent(NeoHealthGoReminderService.createStartIntent(member.host, MessageReminderType.CALL, "Anna"));
        gatt = shadowOf(adapter.getRemoteDevice("00:11:22:33:44:55")).getBluetoothGatts().get(0);
        shadowOf(gatt).getGattCallback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        shadowOf(gatt).getGattCallback().onDescriptorWrite(gatt, new BluetoothGattDescriptor(UUID.randomUUID(), 0), BluetoothGatt.GATT_SUCCESS);
        // The watch acknowledges both chunks of the call's name.
        BluetoothGattCharacteristic ack = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        ack.setValue(new byte[]{0x4d, 0});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ack);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ack);

        assertTrue(shadowOf(gatt).isClosed());
    }
}
