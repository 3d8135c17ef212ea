package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.api.plandefinition.response.PlanDefinitionGetResponse;
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import velrato.virtuagym.client.android.R;

/**
 * A two-day workout's schedule button on its detail screen opens the schedule screen: it shows the seven weekday
 * boxes with two checked and its button enabled; with a third weekday checked, scheduling plans the workout's
 * days on the checked weekdays (a plan instance and its planned exercises).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleWorkoutTest {

    private static final String PLAN = "{\"statuscode\":200,\"statusmessage\":\"OK\",\"result_count\":1,\"timestamp\":0,"
            + "\"result\":[{\"id\":7002,\"name\":\"Two-day split\",\"description\":\"Upper and lower\",\"goal\":1,\"difficulty\":1,"
            + "\"repeat_nr\":1,\"pro\":0,\"days_per_week\":2,\"privacy_setting\":0,\"is_custom\":0,\"is_public\":1,"
            + "\"is_circuit_training\":0,\"timestamp_edit\":1700000000,\"deleted\":0,\"act_days\":[["
            + "{\"act_inst_id\":1,\"order\":1,\"done\":0,\"deleted\":0,\"timestamp_edit\":1700000000,\"act_id\":9201,\"user_id\":0,\"kcal\":0,\"reps\":[12,10]}],["
            + "{\"act_inst_id\":2,\"order\":1,\"done\":0,\"deleted\":0,\"timestamp_edit\":1700000000,\"act_id\":9202,\"user_id\":0,\"kcal\":0,\"reps\":[15]}]]}]}";

    @Test
    public void twoDayWorkoutIsScheduledOnCheckedWeekdays() throws Exception {
        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        VelratoAppBase.Companion.getPrefs().setInt("profile.userid", 42); // a logged-in user
        for (String name : Arrays.asList("Push-up", "Squat")) {
            ActivityDefinitionJsonModel definition = new ActivityDefinitionJsonModel();
            definition.setId(name.equals("Push-up") ? 9201L : 9202L);
            definition.setName(name);
            definition.setThumb(name + ".jpg");
            definition.setType(Type.STRENGTH.getId());
            app.createActivityDefinitionDataMapper().insert(Arrays.asList(app.createActivityDefinitionMapper().fromJsonModel(definition))).toBlocking().value();
        }
        PlanDefinitionGetResponse response = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build()
                .adapter(PlanDefinitionGetResponse.class).fromJson(PLAN);
        List<PlanDefinition> plans = app.createPlanDefinitionMapper().mapJsonModels(response.getResult());
        new InsertPlanDefinitions(plans).toSingle().toBlocking().value();
        long planId = plans.get(0).getLocalId();

        app.createNavigator().openWorkoutDetail(planId, Timestamp.now());
        WorkoutDetailActivity detail = Robolectric.buildActivity(WorkoutDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStart.visibleTexts(detail.getWindow().getDecorView()).contains("Two-day split"));
        detail.findViewById(R.id.action_button).performClick();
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
}
