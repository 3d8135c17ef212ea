package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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
import velrato.android.activity_core.domain.model.activity.Activity;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition;
import velrato.android.activity_core.domain.model.planinstance.PlanInstance;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.virtuagym.client.android.R;

/**
 * A one-day workout stored as the plan definition sync stores one (definitions, then the plan's JSON through
 * PlanDefinitionMapper and InsertPlanDefinitions), opened through Navigator.openWorkoutDetail: the screen shows
 * its name and exercises, and its "add to today" button plans the workout today: a plan instance and a copy of
 * each exercise planned for today, linked to it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailTest {

    private static final String PLAN = "{\"statuscode\":200,\"statusmessage\":\"OK\",\"result_count\":1,\"timestamp\":0,"
            + "\"result\":[{\"id\":7001,\"name\":\"Morning burner\",\"description\":\"Short and sharp\",\"goal\":1,\"difficulty\":1,"
            + "\"repeat_nr\":1,\"pro\":0,\"days_per_week\":1,\"privacy_setting\":0,\"is_custom\":0,\"is_public\":1,"
            + "\"is_circuit_training\":0,\"timestamp_edit\":1700000000,\"deleted\":0,\"act_days\":[["
            + "{\"act_inst_id\":1,\"order\":1,\"done\":0,\"deleted\":0,\"timestamp_edit\":1700000000,\"act_id\":9201,\"user_id\":0,\"kcal\":0,\"reps\":[12,10]},"
            + "{\"act_inst_id\":2,\"order\":2,\"done\":0,\"deleted\":0,\"timestamp_edit\":1700000000,\"act_id\":9202,\"user_id\":0,\"kcal\":0,\"reps\":[15]}]]}]}";

    @Test
    public void workoutAddedToTodayIsPlannedToday() throws Exception {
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
        Intent intent = shadowOf(host).getNextStartedActivity();
        WorkoutDetailActivity screen = Robolectric.buildActivity(WorkoutDetailActivity.class, intent).setup().get();
        AccessTest.waitFor(() -> AppStart.visibleTexts(screen.getWindow().getDecorView()).contains("Morning burner"));
        assertTrue(AppStart.visibleTexts(screen.getWindow().getDecorView()).contains("Add to today"));
        RecyclerView list = screen.findViewById(R.id.list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AccessTest.waitFor(() -> AppStart.visibleTexts(list).containsAll(Arrays.asList("Push-up", "Squat")));

        screen.findViewById(R.id.action_button).performClick();
        AccessTest.waitFor(screen::isFinishing);
        List<PlanInstance> instances = app.createPlanInstanceRepository().findDirty();
        assertEquals(1, instances.size());
        assertEquals(planId, (long) instances.get(0).getLocalPlanDefinitionId());
        assertTrue(instances.get(0).getStartDate().isToday());
        List<Activity> today = app.getActivityRepository().findAllForDay(42, Timestamp.now()).toBlocking().value();
        assertEquals(2, today.size());
        for (Activity activity : today) assertEquals(instances.get(0).getLocalId(), activity.getPlanInstanceLocalId());
        assertEquals(Arrays.asList(9201L, 9202L), Arrays.asList(today.get(0).getDefinitionRemoteId(), today.get(1).getDefinitionRemoteId()));
    }
}
