package velrato.android.virtuagym;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.model.user.UserWeight;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent;
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity;
import velrato.virtuagym.client.android.R;

/**
 * Today's training details, opened as the diary opens them (Navigator), list the exercises stored for
 * today; a long press selects a row and the bottom menu's delete removes it from the database; the
 * training summary then counts only the other exercise.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingDetailsTest {

    @Test
    public void todaysExerciseIsListedAndDeletedFromTheScreen() throws Exception {
        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.setType(Type.STRENGTH.getId());
        json.setReps(singletonList(10));
        for (String name : new String[]{"Deadlift", "Squat"}) {
            json.setId(name.equals("Deadlift") ? 7001L : 7002L);
            json.setName(name);
            app.newActivityDefinitionDataMapper().insert(singletonList(app.newActivityDefinitionMapper().fromJsonModel(json))).toBlocking().value();
        }
        Timestamp today = Timestamp.FACTORY.now();
        UserWeight user = app.newUserDetails().getUserWeight();
        app.newActivityMultipleSaveInteractor().saveAsNewActivitiesOnDayForUsers(singletonList(user), Arrays.asList(7001L, 7002L), today).toBlocking().value();
        Virtuagym.Companion.getDatabase().getWritableDatabase().execSQL("UPDATE actinst SET done = 1, actinstid = _id + 500"); // played, synced

        app.newTrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.DEFAULT); // the density onboarding's choice
        app.newNavigator().openTrainingDetails(today, TrainingDetailsPresenter.DisplayState.SINGLE, null);
        TrainingDetailsActivity screen = Robolectric.buildActivity(TrainingDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        AccessTest.waitFor(() -> list.getChildCount() == 3); // the exercises and the training summary button
        assertEquals("Deadlift", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        list.getChildAt(0).findViewById(R.id.container).performLongClick();
        ViewGroup menu = screen.findViewById(R.id.menu_item_container);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View button = menu.getChildAt(i);
            if (((TextView) button.findViewById(R.id.label)).getText().toString().equals(screen.getString(R.string.delete))) {
                button.findViewById(R.id.item_clickable).performClick();
            }
        }
        AccessTest.waitFor(() -> app.newActivityRepository().findAllForDay(user.getUserId(), today).toBlocking().value().size() == 1);
        AccessTest.waitFor(() -> list.getChildCount() == 2);

        list.getChildAt(1).findViewById(R.id.button).performClick(); // the training summary
        TrainingSummaryActivity summary = Robolectric.buildActivity(TrainingSummaryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> ((LinearLayout) summary.findViewById(R.id.options_list)).getChildCount() > 0);
        List<String> shown = AppStart.visibleTexts(summary.findViewById(R.id.options_list));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Duration: 01:10", "activity: 1"))); // the squat alone: 10 reps of 4 s, 30 s rest
    }
}
