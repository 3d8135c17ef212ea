package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper;
import velrato.android.activity_core.domain.model.activity.Activity;
import velrato.android.activity_core.domain.model.activity.set.StrengthSet;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.data.unit.Weight;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;

/** A strength exercise picked in the activity browser is saved, as the home screen does, with the definition's sets. */
@RunWith(RobolectricTestRunner.class)
public class StrengthActivitySaveTest {

    @Test
    public void pickedStrengthExerciseIsSavedWithItsSets() throws Exception {
        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        DaggerFitnessActivityComponent component = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.setId(9001L);
        json.setName("Bench press");
        json.setType(Type.STRENGTH.getId());
        json.setReps(Arrays.asList(12, 10, 8));
        new ActivityDefinitionDataMapper().insert(Collections.singletonList(
                component.createActivityDefinitionMapper().fromJsonModel(json))).toBlocking().value();
        UserDetails user = component.createUserDetails(); // the save reads the user's weight (for the kcal)
        user.setWeight(new Weight(80f, WeightUnit.KG));

        Timestamp day = Timestamp.today();
        ActivityBrowserResult.Selection selection = new ActivityBrowserResult.Selection(
                new ActivityFlowConfig.Builder().build(), Collections.singletonList(9001L));
        Intent data = new Intent().putExtra("extra_activity_browser_result", new ActivityBrowserResult(null, selection, null));
        AtomicReference<Object> outcome = new AtomicReference<>();
        component.createActivityBrowserResultSimpleHelper().handleBrowserResult(android.app.Activity.RESULT_OK, data, day)
                .subscribe(outcome::set, outcome::set);
        AccessTest.waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof ActivityBrowserResultSimpleHelper.Result);

        List<Activity> stored = component.getActivityRepository().findAllForDay(user.getActiveUserId(), day).toBlocking().value();
        assertEquals(1, stored.size());
        assertEquals(9001L, stored.get(0).getDefinitionRemoteId());
        List<StrengthSet> sets = stored.get(0).getSets();
        assertEquals(3, sets.size());
        assertEquals(10, sets.get(1).getAmount());
        assertEquals(0f, sets.get(1).getWeight().getValue(), 0f);
    }
}
