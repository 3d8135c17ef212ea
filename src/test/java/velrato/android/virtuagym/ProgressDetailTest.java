/*
 * Each test logs in against a local API server and writes body-metric definitions and values
 * straight into the app database through its data mappers. It then opens progress screens from the
 * intents the navigator starts. The first test follows one metric's detail screen: list, period
 * spinner and value dialog, then a sync from settings, after which it checks the server record and
 * the row count. The second picks weight on the metrics selector and changes the period on the
 * overview card. It then logs a value through the card's choice dialog using dispatched touch
 * events, and checks the body-composition tab's layout and row navigation. weightRows is the
 * shared check on what was stored.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper;
import velrato.android.common.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions;
import velrato.android.common.domain.model.bodymetric.BodyMetric;
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter;
import velrato.android.common.presentation.progress.detail.view.list.ProgressDetailGraphItem;
import velrato.android.common.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.common.presentation.widget.card.progress.view.ProgressCard;
import velrato.android.common.presentation.widget.picker.Increment;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity;
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity;
import velrato.virtuagym.client.android.R;

/**
 * A metric's progress detail (Navigator.openProgressTrackerDetail) shows its title, periods and graph with the
 * stored values; its add button opens the value dialog at the latest value and stores the measurement, listed at once,
 * which the sync sends and brings back on its day. The overview's selector picks a metric, whose card follows the period chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressDetailTest {

    /**
     * Replaced before each test and stopped after it, so each test talks to its own server.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        AppStart.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Counts every stored weight row, synced or not, by querying the bodymetrics table directly.
     * Try-with-resources closes the cursor even if getCount throws.
     */
    private static int weightRows() {
        try (Cursor cursor = Virtuagym.Companion.getDatabase().getReadableDatabase()
                .rawQuery("SELECT * FROM bodymetrics WHERE type = ?", new String[]{"weight"})) {
            return cursor.getCount();
        }
    }

    /** Stores the weight definition and three values of the last week on the device. */
    private static void storeWeights(Activity host) {
        // The active user id comes from the host activity's Dagger component, so the rows belong
        // to the logged-in member. The cast throws unless the host's component is the fitness one.
        long userId = ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent((FragmentActivity) host)).createUserDetails().getActiveUserId();
        BodyMetricDefinition weight = new BodyMetricDefinition("weight", "Weight", BodyMetricDefinition.UnitType.WEIGHT,
                "kg", "lbs", 1, 300, Increment.Companion.tenths(), false, false);
        // toBlocking().value() waits for the insert to finish, so the definition is stored before
        // the values of its type are written.
        new InsertBodyMetricDefinitions(Arrays.asList(weight)).executeAsSingle().toBlocking().value();
        List<BodyMetric> values = new ArrayList<>();
        // Each value is dated plusDays(i - 6): for i = 0, 1, 2 that is 6, 5 and 4 days ago, so
        // 80.4 is the latest value and all three fall within the last week.
        float[] kilos = {82.0f, 81.2f, 80.4f};
        for (int i = 0; i < kilos.length; i++) {
            values.add(new BodyMetric(userId, "weight", kilos[i], Timestamp.today().plusDays(i - 6), "kg", true));
        }
        new BodyMetricDataMapper().insertAll(values).toBlocking().value();
        // Confirms the three rows exist, since the later waits count up to 4 from here.
        assertEquals(3, weightRows());
    }

    /** Stores a percentage metric's definition and a value of today on the device. */
    private static void storePercentage(Activity host, String type, String name, float value) {
        long userId = ((DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent((FragmentActivity) host)).createUserDetails().getActiveUserId();
        new InsertBodyMetricDefinitions(Arrays.asList(new BodyMetricDefinition(type, name, BodyMetricDefinition.UnitType.DIMENSION_LESS,
                "%", "%", 0, 100, Increment.Companion.tenths(), false, false))).executeAsSingle().toBlocking().value();
        new BodyMetricDataMapper().insertAll(Arrays.asList(new BodyMetric(userId, type, value, Timestamp.today(), "%", true))).toBlocking().value();
    }

    @Test
    public void weightGraphShowsItsValuesAndAMeasurementIsAdded() throws Exception {
        Activity host = ScheduleTest.logIn(server);
        storeWeights(host);
        // Robolectric captures the started intent instead of launching it; the detail activity is
        // built from that intent below.
        ScheduleTest.navigator(host).openProgressTrackerDetail("weight");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FitnessProgressTrackerDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(FitnessProgressTrackerDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.list);
        // The graph item on top of the three values.
        AccessTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // With item 0 the graph, the three stored values fill items 1 to 3.
        assertTrue(((MultiViewTypeAdapter) list.getAdapter()).getItems().get(0) instanceof ProgressDetailGraphItem);
        assertEquals("Weight", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        Spinner periods = detail.findViewById(R.id.content_type_selector);
        assertEquals(2, periods.getAdapter().getCount());
        // The wrap_content graph takes the chart's own height.
        assertTrue(list.getChildAt(0).findViewById(R.id.graph).getHeight() > 0);

        // The add button shows the value dialog asynchronously, so the test waits for a showing
        // dialog before reading it.
        detail.findViewById(R.id.fab_add).performClick();
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens at the latest stored value.
        EditText value = (EditText) ((ViewGroup) dialog.findViewById(R.id.number_picker)).getChildAt(0);
        // startsWith tolerates extra formatting after 80.4; the assertion message carries the
        // actual text.
        assertTrue(value.getText().toString(), value.getText().toString().startsWith("80.4"));
        // Confirming without editing stores the prefilled 80.4 as today's value, making the fourth
        // row.
        dialog.findViewById(R.id.button_ok).performClick();
        AccessTest.waitFor(() -> weightRows() == 4);
        // The list gains today's value at once.
        AccessTest.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // Settings → Sync sends it (at noon, in seconds on the stand-in) and downloads it back onto its day.
        Set<UUID> seen = ActivitySyncTest.waitForNewSync(Collections.emptySet());
        ScheduleTest.navigator(host).openSettings();
        // Settings is built from the intent openSettings started, and its Sync button is pressed
        // directly.
        Robolectric.buildActivity(SettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().findViewById(R.id.sync_button).performClick();
        ActivitySyncTest.waitForNewSync(seen);
        // Exactly one server record is dated today at noon in seconds, so the new measurement was
        // uploaded once. The three earlier values fall on other days and are not counted.
        assertEquals(1, server.store.find("bodymetric", b -> b.get("timestamp").getAsLong() == Timestamp.today().atNoon().getSeconds()).size());
        // The count stays 4 after the sync's download, so the value brought back does not add a
        // fifth row.
        assertEquals(4, weightRows());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a small phone
    public void metricsArePickedOnTheSelectorOfTheOverviewAndItsCardsShowThePeriodChosen() throws Exception {
        // The club is created with the progress-tracker setting, which this test's progress
        // screens need.
        Activity host = new MemberLogin(server, MemberLogin.club("Bar Gym", "enable_progress_tracker")).host;
        storeWeights(host);
        // Together with weight, these four percentage metrics give the body-composition tab the
        // values checked further down.
        storePercentage(host, "fat", "Fat", 21.5f);
        storePercentage(host, "muscle_perc", "Muscle", 40f);
        storePercentage(host, "bonemass_percent", "Bone mass", 4.5f);
        storePercentage(host, "bodywater", "Water", 55f);
        ScheduleTest.navigator(host).openProgressOverview();
        ActivityController<ProgressOverviewActivity> controller = Robolectric.buildActivity(ProgressOverviewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Activity overview = controller.get();
        // performIdentifierAction returns true only if the edit item was handled, which here
        // starts the selector.
        assertTrue(((Toolbar) overview.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_edit, 0));
        Intent intent = shadowOf(overview).getNextStartedActivity();
        assertEquals(ProgressMetricsSelectorActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ProgressMetricsSelectorActivity> selector = Robolectric.buildActivity(ProgressMetricsSelectorActivity.class, intent).setup();
        RecyclerView list = findList(selector.get().getWindow().getDecorView());
        // Rows are bound asynchronously, and weightRow returns null until the weight row is
        // attached.
        AccessTest.waitFor(() -> weightRow(list) != null);
        ((CompoundButton) weightRow(list).findViewById(R.id.checkbox)).setChecked(true);
        // The checked metric is read back from preferences after the selector pauses.
        selector.pause();
        assertTrue(VelratoAppBase.Companion.getPrefs().getSelectedMetrics().toString(), VelratoAppBase.Companion.getPrefs().getSelectedMetrics().contains("weight"));

        // Back on the overview, the weight card's period starts at the first value (all time); "Last month" moves it.
        controller.pause().resume();
        AccessTest.waitFor(() -> overview.findViewById(R.id.time_frame_start) != null && overview.findViewById(R.id.time_frame_start).isShown());
        TextView start = overview.findViewById(R.id.time_frame_start);
        // Captured under All time so the change after switching to Last month can be detected.
        String allTime = start.getText().toString();
        Spinner periods = overview.findViewById(R.id.content_type_selector);
        assertEquals("Last month", periods.getAdapter().getItem(0));
        assertEquals("All time", periods.getSelectedItem());
        // Index 0 is Last month, as asserted just above.
        periods.setSelection(0);
        AccessTest.waitFor(() -> !start.getText().toString().equals(allTime));
        // A chart taller than zero shows the card's graph was laid out on this small screen.
        assertTrue(overview.findViewById(R.id.chart).getHeight() > 0);

        // With a scale paired, a finger on the card's "Log value" offers the choice, and "Log manually" stores a value.
        VelratoAppBase.prefs.sharedPreferences.edit().putString("device.neo_health_onyx.mac_address", "00:11:22:33:44:55").commit();
        // Walks up the parents from the start label to the ProgressCard that encloses it, so the
        // Log value button is found within the same card.
        View card = start;
        while (!(card instanceof ProgressCard)) card = (View) card.getParent();
        TextView logValue = card.findViewById(R.id.bottom_action_button_text);
        assertEquals("Log value", logValue.getText().toString());
        // Scrolls the button into view so that the window coordinates read next point at it; the
        // timed idle lets the scroll settle.
        logValue.requestRectangleOnScreen(new Rect(0, 0, logValue.getWidth(), logValue.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        logValue.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // The touch aims at the button's centre in window coordinates and is sent to the root, so
        // normal hit-testing picks the target instead of a direct click.
        float x = at[0] + logValue.getWidth() / 2f, y = at[1] + logValue.getHeight() / 2f;
        logValue.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down, so the pair counts as a tap, not a long
        // press.
        logValue.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // With the paired-scale preference set, tapping Log value gives a choice dialog whose
        // first item is the manual entry.
        assertTrue(choice != null && "Log manually".equals(choice.getListView().getAdapter().getItem(0)));
        shadowOf(choice).clickOnItem(0);
        // Waits for a showing dialog other than the choice dialog, which is the value dialog
        // confirmed next.
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != choice && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        // The manually logged value is the fourth weight row.
        AccessTest.waitFor(() -> weightRows() == 4);

        // A finger on the Body composition tab: the weight and water show in the circle, each metric in a row below, apart;
        // the page, longer than the window, scrolls each into it, down to the last row (Tissue).
        TrainingDetailsTest.touch(((TabLayout) overview.findViewById(R.id.tabs)).getTabAt(1).view, 0);
        // The water view and a row with the text Fat show that the tab has bound its data.
        AccessTest.waitFor(() -> overview.findViewById(R.id.water) != null && CoachingClientInfoTest.text(overview.findViewById(R.id.list), "Fat") != null);
        ViewGroup page = overview.findViewById(R.id.scroll_view);
        // The page's content is taller than its scroll view, so the scroll-into-view steps below
        // really have to move the page.
        assertTrue(page.getChildAt(0).getHeight() > page.getHeight());
        List<Rect> apart = new ArrayList<>();
        // Tissue is not one of the metrics this test stores, yet the tab must show it at 34.0 %.
        for (String text : Arrays.asList("80.4 kg", "55.0 % Water", "Fat", "21.5 %", "Muscle", "40.0 %", "Bone mass", "4.5 %", "Tissue", "34.0 %")) {
            TextView shown = CoachingClientInfoTest.text(page, text);
            assertTrue(text + " in " + AppStart.visibleTexts(page), shown != null && shown.getWidth() > 0);
            // Each text is scrolled into view before its position is read, so each must then lie
            // fully inside the window.
            shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            shown.getLocationInWindow(at);
            assertTrue(text, at[0] >= 0 && at[1] >= 0 && at[0] + shown.getWidth() <= page.getRootView().getWidth() && at[1] + shown.getHeight() <= page.getRootView().getHeight());
            // Adding the scroll offset turns window positions into page positions, so texts read
            // at different scroll states can be compared. For example, a text at window y 50 with
            // scrollY 400 is at page y 450.
            Rect onPage = new Rect(at[0], at[1] + page.getScrollY(), at[0] + shown.getWidth(), at[1] + page.getScrollY() + shown.getHeight());
            // No text may overlap an earlier one: a label at page y 100 with height 20 and a value
            // at y 110 would intersect and fail.
            assertTrue(text, apart.stream().noneMatch(other -> Rect.intersects(other, onPage)));
            apart.add(onPage);
        }
        // A positive scroll offset shows that reaching the last rows moved the page.
        assertTrue(page.getScrollY() > 0);

        // A finger on a measured row (Fat) opens that metric's graph.
        TextView fat = CoachingClientInfoTest.text(page, "Fat");
        fat.requestRectangleOnScreen(new Rect(0, 0, fat.getWidth(), fat.getHeight()), true);
        TrainingDetailsTest.touch(fat, 0);
        // Touches may have started other activities first, so the loop skips intents until the
        // graph detail one, ending at null if there is none.
        Intent detail = shadowOf(overview).getNextStartedActivity();
        while (detail != null && (detail.getComponent() == null
                || !FitnessProgressTrackerDetailActivity.class.getName().equals(detail.getComponent().getClassName()))) {
            detail = shadowOf(overview).getNextStartedActivity();
        }
        // The extra carries the metric's type key, fat, not its display name.
        assertTrue(detail != null && "fat".equals(detail.getStringExtra("extra_metric_type")));
    }

    /**
     * Depth-first search returning the first RecyclerView under the view, or null. The selector's
     * list is found this way rather than by id.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The bound row of the weight metric, or null while the list has none. */
    private static View weightRow(RecyclerView list) {
        // Only rows currently attached as children are checked, so a weight row not yet laid out
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.metrics_name);
            if (name != null && "Weight".equals(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
