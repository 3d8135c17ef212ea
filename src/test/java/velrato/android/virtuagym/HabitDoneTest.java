package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.presentation.widget.circularprogressbar.CircularProgressBar;
import velrato.android.features.habits.domain.model.habit.HabitDay;
import velrato.android.features.habits.domain.model.habit.HabitType;
import velrato.android.features.habits.domain.model.habit.HabitWeek;
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog;
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialogState;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.onboarding.habit.view.HabitIntakeActivity;
import velrato.virtuagym.client.android.R;

/**
 * A habit day done: the habit intake screen enables and stores the default habits (its presenter's
 * HabitInteractor); a strength activity added to today's diary as the diary adds one
 * (ActivityMultipleSaveInteractor: today's activities are stored done, three sets) makes today's
 * strength day reach its goal of three sets, read back from the database through the screen's
 * week widget (HabitWeekInteractor), while the other days of the week stay at zero; the card refreshed fills the strength
 * row's ring.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitDoneTest {

    static final int[] ROWS = {R.id.habit_progress_1, R.id.habit_progress_2, R.id.habit_progress_3};

    /** Each shown row of the habits card: its two rings have height and lie one over the other, the icon inside them, name and goal beside. */
    static void ringsShown(HabitsWeekOverviewWidget widget) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int shown = 0;
        for (int id : ROWS) {
            View row = widget.findViewById(id);
            if (!row.isShown()) continue;
            shown++;
            View ringView = row.findViewById(R.id.habit_progress);
            Rect ring = TrainingDetailsTest.inWindow(ringView), icon = TrainingDetailsTest.inWindow(row.findViewById(R.id.habit_icon));
            assertTrue("ring at " + ring, ring.height() > 0 && ring.width() > 0);
            assertEquals(ring, TrainingDetailsTest.inWindow(row.findViewById(R.id.habit_progress_bg)));
            assertTrue("icon at " + icon + " ring at " + ring, !icon.isEmpty() && ring.contains(icon));
            TrainingDetailsTest.apart(ringView, row.findViewById(R.id.habit_name), row.findViewById(R.id.committed_habit_goal));
        }
        assertEquals(widget.getPresenter().getHabitWeeks().size(), shown);
    }

    @Test
    public void strengthDoneTodayReachesTodaysGoal() throws Exception {
        HabitIntakeActivity intake = Robolectric.buildActivity(HabitIntakeActivity.class).setup().get();
        HabitsWeekOverviewWidget widget = intake.findViewById(R.id.habits_week_overview);
        AccessTest.waitFor(() -> widget.getPresenter().getHabitWeeks().size() == 3);

        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(intake);
        // A strength definition stored as the definition sync stores one; then today's squat added as the diary adds it.
        ActivityDefinitionJsonModel squat = new ActivityDefinitionJsonModel();
        squat.setId(501L);
        squat.setName("Squat");
        squat.setType(Type.STRENGTH.getId());
        app.newActivityDefinitionDataMapper().insert(Collections.singletonList(app.newActivityDefinitionMapper().fromJsonModel(squat))).toBlocking().value();
        Timestamp today = Timestamp.FACTORY.now();
        app.newActivityMultipleSaveInteractor().saveAsNewActivitiesOnDayForUsers(
                Collections.singletonList(app.newUserDetails().getUserWeight()), Collections.singletonList(501L), today).toBlocking().value();

        List<HabitWeek> weeks = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> widget.getPresenter().getHabitWeekInteractor().getEnabledHabitsForWeek(today, continuation));
        HabitWeek strength = weeks.stream().filter(w -> w.getHabit().getType() == HabitType.STRENGTH).findFirst().orElse(null);
        assertNotNull(strength);
        assertTrue(strength.getHabit().getEnabled());
        assertNotNull(strength.getHabit().getLocalId());
        assertEquals(7, strength.getDays().size());
        for (HabitDay day : strength.getDays()) {
            assertEquals(day.getDay().isToday() ? 3f : 0f, day.getValue(), 0f);
            assertEquals(day.getDay().isToday(), day.isGoalReached());
        }

        // The card refreshed: the strength row's ring fills (its drawn sweep, the ring having no progress getter).
        widget.refresh();
        AccessTest.waitFor(() -> widget.getPresenter().getHabitWeeks().stream().anyMatch(w -> w.getDays().stream().anyMatch(HabitDay::isGoalReached)));
        ringsShown(widget);
        List<HabitWeek> shown = widget.getPresenter().getHabitWeeks();
        int row = ROWS[shown.indexOf(shown.stream().filter(w -> w.getHabit().getType() == HabitType.STRENGTH).findFirst().get())];
        Field sweep = CircularProgressBar.class.getDeclaredField("sweepAngle");
        sweep.setAccessible(true);
        assertTrue((float) sweep.get(widget.findViewById(row).findViewById(R.id.habit_progress)) > 0f);
    }

    @Test
    public void completedDialogKeepsItsGoalWhenTheScreenIsRecreated() throws Exception {
        ActivityController<HabitIntakeActivity> controller = Robolectric.buildActivity(HabitIntakeActivity.class).setup();
        new HabitCompletedDialog(dialog -> dialog.dismiss(), Collections.singletonList(HabitCompletedDialogState.STRENGTH_DAY))
                .show(controller.get().getSupportFragmentManager(), "habit_completed");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("habit_completed");
        TextView description = dialog.requireView().findViewById(R.id.pager_description);
        assertEquals(controller.get().getString(R.string.habit_strength_daily_reached), description.getText().toString());
    }

    @Test
    public void homeShowingTheHabitIntroductionIsRecreated() throws Exception {
        ApiServer server = ApiServer.start(0);
        new MemberLogin(server); // a club with habits, none set up: My plan shows the introduction
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AccessTest.waitFor(() -> home.get().getSupportFragmentManager().findFragmentByTag("habit_introduction") != null);
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AccessTest.waitFor(() -> home.get().findViewById(R.id.habits_week_overview) != null);
        server.stop();
    }
}
