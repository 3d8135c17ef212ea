package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig;
import velrato.android.common.presentation.widget.search.FixedSearchBar;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent;
import velrato.android.virtuagym.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.virtuagym.client.android.R;

/**
 * A member creates a workout on the workout overview (its toolbar's add item), names it in the workout editor and
 * builds it over two days (the day strip's add-day tile), each with two exercises picked in the activity browser (the
 * browser's multi-select result): day 1's are checked and linked, day 2's squat checked and deleted, then day 2's
 * push-up moved to day 1 and day 1's linked pair to day 2 (the modify mode); a squat and a push-up added to day 1 after its
 * push-up. Saved, it is listed under "Created by me",
 * and the next full sync sends it once with both days in the phone's order to the stand-in, stored as the member's
 * own, and keeps it under "Created by me"; the overview's search lists nothing for "zzqx" and it for "leg", where a
 * finger on its row opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutEditorTest {

    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void workoutBuiltFromTwoExercisesReachesTheServer() throws Exception {
        server = ApiServer.start(0);
        MemberLogin login = new MemberLogin(server);
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(login.host);
        WorkoutDetailTest.storeExercises(app, Arrays.asList(12, 10));

        app.createNavigator().openWorkoutOverview(Timestamp.now(), null);
        Intent overviewIntent = shadowOf(login.host).getNextStartedActivity();
        WorkoutOverviewActivity overview = Robolectric.buildActivity(WorkoutOverviewActivity.class, overviewIntent).setup().get();
        overview.onOptionsItemSelected(new RoboMenuItem(androidx.appcompat.R.id.add));
        AtomicReference<Intent> editorIntent = new AtomicReference<>();
        AccessTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(overview).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(WorkoutEditorActivity.class.getName())) editorIntent.set(next);
            return editorIntent.get() != null;
        });

        WorkoutEditorActivity editor = Robolectric.buildActivity(WorkoutEditorActivity.class, editorIntent.get()).setup().get();
        EditText name = editor.findViewById(R.id.workout_name);
        AccessTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return name.getText().length() > 0; // the new workout's stored name, shown once loaded
        });
        name.setText("Leg day");
        RecyclerView list = editor.findViewById(R.id.workout_activities);
        RecyclerView days = editor.findViewById(R.id.workout_days);
        for (int day = 0; day < 2; day++) {
            if (day == 1) days.getChildAt(1).findViewById(R.id.color_background).performClick(); // the add-day tile
            pick(editor, 9201L, 9202L);
            AccessTest.waitFor(() -> AppStart.visibleTexts(list).containsAll(Arrays.asList("Push-up", "Squat")));
            // Day 1: both exercises checked and linked; day 2: the squat checked and deleted.
            for (int row = day; row < 2; row++) list.getChildAt(row).findViewById(R.id.checkbox).performClick();
            editor.getModifyModePresenter().mode.onActionItemClicked(null, new RoboMenuItem(day == 0 ? R.id.link : R.id.menu_delete));
            AccessTest.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        }
        assertEquals("Push-up", AppStart.visibleTexts(list).get(0)); // the squat deleted
        // Day 2's push-up moved to day 1, then day 1's linked pair to day 2 (the modify mode's move, a day picked).
        for (int target = 0; target < 2; target++) {
            list.getChildAt(0).findViewById(target == 0 ? R.id.checkbox : R.id.linked_activities_checkbox).performClick();
            editor.getModifyModePresenter().mode.onActionItemClicked(null, new RoboMenuItem(R.id.menu_move));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, target, target);
            if (target == 0) days.getChildAt(0).findViewById(R.id.container).performClick();
            int shown = 2 - target; // day 1: the pair and the push-up, then the push-up alone
            AccessTest.waitFor(() -> list.getAdapter().getItemCount() == shown && AppStart.visibleTexts(list).contains("Push-up\nSquat") == (shown == 2));
        }
        // Day 1 holds the moved push-up alone (order 2): a squat and a push-up added come after it, in the order picked.
        pick(editor, 9202L, 9201L);
        AccessTest.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() >= 2); // the rows on screen
        for (int row = 0; row < 2; row++) assertEquals(row == 0 ? "Push-up" : "Squat", ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString());
        editor.findViewById(R.id.save_button).performClick();
        AccessTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return editor.isFinishing();
        });
        shadowOf(overview).receiveResult(editorIntent.get(), Activity.RESULT_OK, null);
        AccessTest.waitFor(() -> AppStart.visibleTexts(overview.getWindow().getDecorView()).containsAll(Arrays.asList("Created by me", "Leg day")));

        ((DaggerFitnessApplicationComponent) app.applicationComponent).createPlanAndActivitiesSyncTask().sync().toBlocking().value();
        List<JsonObject> sent = server.store.find("plan_definition", d -> d.has("user_id") && d.get("user_id").getAsLong() == login.userId);
        assertEquals(1, sent.size());
        assertEquals("Leg day", sent.get(0).get("name").getAsString());
        JsonArray sentDays = sent.get(0).getAsJsonArray("act_days");
        assertEquals(2, sentDays.size());
        assertEquals(3, sentDays.get(0).getAsJsonArray().size());
        for (int i = 0; i < 3; i++) assertEquals(i == 1 ? 9202L : 9201L, sentDays.get(0).getAsJsonArray().get(i).getAsJsonObject().get("act_id").getAsLong());
        assertEquals(2, sentDays.get(1).getAsJsonArray().size());
        assertTrue(sentDays.get(1).getAsJsonArray().get(0).getAsJsonObject().get("superset_with_next_act").getAsBoolean());
        assertEquals(9202L, sentDays.get(1).getAsJsonArray().get(1).getAsJsonObject().get("act_id").getAsLong());
        // Downloaded back by the same sync, it is still the member's own.
        WorkoutOverviewActivity reopened = Robolectric.buildActivity(WorkoutOverviewActivity.class, overviewIntent).setup().get();
        AccessTest.waitFor(() -> AppStart.visibleTexts(reopened.getWindow().getDecorView()).containsAll(Arrays.asList("Created by me", "Leg day")));
        // The overview's search lists nothing for "zzqx", and it for "leg": a finger on its row opens its detail.
        FixedSearchBar search = reopened.findViewById(R.id.search_bar);
        for (String query : Arrays.asList("zzqx", "leg")) {
            search.setText(query);
            AccessTest.waitFor(() -> AppStart.visibleTexts(reopened.findViewById(R.id.filtered_list)).contains("Leg day") == query.equals("leg")
                    && AppStart.visibleTexts(reopened.getWindow().getDecorView()).contains("No workouts match these filters") != query.equals("leg"));
        }
        fingerOpensDetail(reopened, DiaryDayTest.rowShowing(reopened.findViewById(R.id.filtered_list), "Leg day"));
    }

    /** A finger on the middle of the list's row holding this view, scrolled into sight on a phone's screen: the workout's detail starts. */
    static void fingerOpensDetail(Activity screen, View inRow) throws Exception {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        CoachingScreens.frames(screen, 100);
        TrainingDetailsTest.touch(row, 0);
        AtomicReference<Intent> detail = new AtomicReference<>();
        AccessTest.waitFor(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(WorkoutDetailActivity.class.getName())) detail.set(next);
            return detail.get() != null;
        });
    }

    /** "Add activity" on the selected day, answered with the browser's multi-select result: these exercises picked in this order. */
    private static void pick(WorkoutEditorActivity editor, Long... definitionIds) {
        editor.findViewById(R.id.add_activities).performClick();
        Intent browserIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivityBrowserActivity.class.getName(), browserIntent.getComponent().getClassName());
        ActivityBrowserResult.Selection selection = new ActivityBrowserResult.Selection(new ActivityFlowConfig.Builder().build(), Arrays.asList(definitionIds));
        shadowOf(editor).receiveResult(browserIntent, Activity.RESULT_OK,
                new Intent().putExtra("extra_activity_browser_result", new ActivityBrowserResult(null, selection, null)));
    }
}
