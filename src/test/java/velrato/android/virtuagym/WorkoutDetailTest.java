package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.api.plandefinition.response.PlanDefinitionGetResponse;
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions;
import velrato.android.activity_core.domain.model.activity.Activity;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition;
import velrato.android.activity_core.domain.model.planinstance.PlanInstance;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import velrato.virtuagym.client.android.R;

/**
 * A workout stored as the plan definition sync stores one (definitions, then the plan's JSON through
 * PlanDefinitionMapper and InsertPlanDefinitions), opened through Navigator.openWorkoutDetail: the screen shows
 * its name and exercises; a finger on its FAB opens the schedule screen, and on its "Add to today" button plans a one-day
 * workout today: a plan instance and a copy of each exercise planned for today, linked to it, which My plan lists. A
 * finger on a two-day workout's "Plan this workout" button opens the schedule screen: it
 * shows the seven weekday boxes with two checked and its button enabled; with a third weekday checked, scheduling
 * plans the workout's days on the checked weekdays (a plan instance and its planned exercises).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailTest {

    private DaggerFitnessActivityComponent app;
    private long planId;
    private long userId;
    private ApiServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void workoutAddedToTodayIsPlannedToday() throws Exception {
        WorkoutDetailActivity screen = openWorkout(7001, "Morning burner", "Short and sharp", 1,
                "[" + exercise(1, 1, 9201, "12,10") + "," + exercise(2, 2, 9202, "15") + "]");
        assertTrue(AppStart.visibleTexts(screen.getWindow().getDecorView()).contains("Add to today"));
        RecyclerView list = screen.findViewById(R.id.list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AccessTest.waitFor(() -> AppStart.visibleTexts(list).containsAll(Arrays.asList("Push-up", "Squat")));

        TrainingDetailsTest.touch(screen.findViewById(R.id.fab_button), 0); // a finger on the FAB opens the schedule screen
        assertEquals(ScheduleWorkoutActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TrainingDetailsTest.touch(screen.findViewById(R.id.action_button), 0);
        AccessTest.waitFor(screen::isFinishing);
        List<PlanInstance> instances = app.createPlanInstanceRepository().findDirty();
        assertEquals(1, instances.size());
        assertEquals(planId, (long) instances.get(0).getLocalPlanDefinitionId());
        assertTrue(instances.get(0).getStartDate().isToday());
        List<Activity> today = app.getActivityRepository().findAllForDay(userId, Timestamp.now()).toBlocking().value();
        assertEquals(2, today.size());
        for (Activity activity : today) assertEquals(instances.get(0).getLocalId(), activity.getPlanInstanceLocalId());
        assertEquals(Arrays.asList(9201L, 9202L), Arrays.asList(today.get(0).getDefinitionRemoteId(), today.get(1).getDefinitionRemoteId()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get(); // My plan lists it today
        AccessTest.waitFor(() -> AppStart.visibleTexts(home.getWindow().getDecorView()).containsAll(Arrays.asList("Morning burner", "0/2 done")));
    }

    @Test
    public void twoDayWorkoutIsScheduledOnCheckedWeekdays() throws Exception {
        WorkoutDetailActivity detail = openWorkout(7002, "Two-day split", "Upper and lower", 2,
                "[" + exercise(1, 1, 9201, "12,10") + "],[" + exercise(2, 1, 9202, "15") + "]");
        assertEquals("Plan this workout", ((TextView) detail.findViewById(R.id.action_button)).getText().toString());
        TrainingDetailsTest.touch(detail.findViewById(R.id.action_button), 0);
        Intent scheduleIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ScheduleWorkoutActivity.class.getName(), scheduleIntent.getComponent().getClassName());

        ScheduleWorkoutActivity schedule = Robolectric.buildActivity(ScheduleWorkoutActivity.class, scheduleIntent).setup().get();
        LinearLayout days = schedule.findViewById(R.id.days_container);
        AccessTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return days.getChildCount() == 7 && schedule.findViewById(R.id.schedule_button).isEnabled();
        });
        int checked = 0;
        CheckBox unchecked = null;
        for (int i = 0; i < 7; i++) {
            CheckBox day = (CheckBox) days.getChildAt(i);
            assertTrue(day.isShown());
            if (day.isChecked()) checked++; else if (unchecked == null) unchecked = day;
        }
        assertEquals(2, checked); // the workout's two days a week
        unchecked.performClick();
        assertTrue(unchecked.isChecked());

        schedule.findViewById(R.id.schedule_button).performClick();
        AccessTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return schedule.isFinishing();
        });
        assertEquals(1, app.createPlanInstanceRepository().findDirty().size());
        assertEquals(planId, (long) app.createPlanInstanceRepository().findDirty().get(0).getLocalPlanDefinitionId());
    }

    /**
     * For a logged-in user, stores the exercises and the plan (its id, name, description, days a week and act_days' day
     * arrays) as the sync stores them, and opens the plan's detail screen once it shows the plan's name.
     */
    private WorkoutDetailActivity openWorkout(int id, String name, String description, int daysPerWeek, String days) throws Exception {
        server = ApiServer.start(0);
        MemberLogin login = new MemberLogin(server, MemberLogin.club("Test Gym", "enable_training")); // a member of a club offering training
        CmaAccessActivity host = login.host;
        new android.app.Instrumentation().callActivityOnPause(host); // covered by the next screen
        userId = login.userId;
        app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        storeExercises(app, null);
        String plan = "{\"statuscode\":200,\"statusmessage\":\"OK\",\"result_count\":1,\"timestamp\":0,"
                + "\"result\":[{\"id\":" + id + ",\"name\":\"" + name + "\",\"description\":\"" + description + "\",\"goal\":1,\"difficulty\":1,"
                + "\"repeat_nr\":1,\"pro\":0,\"days_per_week\":" + daysPerWeek + ",\"privacy_setting\":0,\"is_custom\":0,\"is_public\":1,"
                + "\"is_circuit_training\":0,\"timestamp_edit\":1700000000,\"deleted\":0,\"act_days\":[" + days + "]}]}";
        PlanDefinitionGetResponse response = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build()
                .adapter(PlanDefinitionGetResponse.class).fromJson(plan);
        List<PlanDefinition> plans = app.createPlanDefinitionMapper().mapJsonModels(response.getResult());
        new InsertPlanDefinitions(plans).toSingle().toBlocking().value();
        planId = plans.get(0).getLocalId();

        app.createNavigator().openWorkoutDetail(planId, Timestamp.now());
        Intent intent = shadowOf(host).getNextStartedActivity();
        WorkoutDetailActivity screen = Robolectric.buildActivity(WorkoutDetailActivity.class, intent).setup().get();
        AccessTest.waitFor(() -> AppStart.visibleTexts(screen.getWindow().getDecorView()).contains(name));
        return screen;
    }

    /** One exercise of a plan's day, in the plan JSON's form: its reps as a comma-separated list. */
    private static String exercise(int instanceId, int order, long definitionId, String reps) {
        return "{\"act_inst_id\":" + instanceId + ",\"order\":" + order + ",\"done\":0,\"deleted\":0,\"timestamp_edit\":1700000000,"
                + "\"act_id\":" + definitionId + ",\"user_id\":0,\"kcal\":0,\"reps\":[" + reps + "]}";
    }

    /** Stores Push-up (9201) and Squat (9202) as strength exercises, as the definition sync stores them; reps: each one's sets, or null. */
    static void storeExercises(DaggerFitnessActivityComponent app, List<Integer> reps) {
        for (String name : Arrays.asList("Push-up", "Squat")) {
            ActivityDefinitionJsonModel definition = new ActivityDefinitionJsonModel();
            definition.setId(name.equals("Push-up") ? 9201L : 9202L);
            definition.setName(name);
            definition.setThumb(name + ".jpg");
            definition.setType(Type.STRENGTH.getId());
            definition.setReps(reps);
            app.createActivityDefinitionDataMapper().insert(Arrays.asList(app.createActivityDefinitionMapper().fromJsonModel(definition))).toBlocking().value();
        }
    }
}
