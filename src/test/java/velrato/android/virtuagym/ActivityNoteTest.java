package velrato.android.virtuagym;

import static java.util.Collections.singletonList;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.virtuagym.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter;
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.virtuagym.client.android.R;

/**
 * A personal note typed in the activity editor (opened from a set on today's training details) is saved to the
 * database when the editor is closed with its toolbar arrow while the note field still has the focus.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityNoteTest {

    @Test
    public void noteTypedInTheEditorIsSaved() throws Exception {
        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        DaggerFitnessActivityComponent app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.setId(7003L);
        json.setName("Lunge");
        json.setType(Type.STRENGTH.getId());
        app.newActivityDefinitionDataMapper().insert(singletonList(app.newActivityDefinitionMapper().fromJsonModel(json))).toBlocking().value();
        Timestamp today = Timestamp.FACTORY.now();
        UserWeight user = app.newUserDetails().getUserWeight();
        app.newActivityMultipleSaveInteractor().saveAsNewActivitiesOnDayForUsers(singletonList(user), singletonList(7003L), today).toBlocking().value();

        app.newTrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.ADVANCED); // rows show their sets
        app.newNavigator().openTrainingDetails(today, TrainingDetailsPresenter.DisplayState.SINGLE, null);
        TrainingDetailsActivity day = Robolectric.buildActivity(TrainingDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = day.findViewById(R.id.list);
        AccessTest.waitFor(() -> list.getChildCount() == 2);
        ViewGroup sets = list.getChildAt(0).findViewById(R.id.strength_data_collection);
        AccessTest.waitFor(() -> sets.getChildCount() > 0);
        ((ViewGroup) sets.getChildAt(0)).getChildAt(0).performClick(); // the first set

        Intent opened = shadowOf(day).getNextStartedActivity();
        ActivityEditorActivity editor = Robolectric.buildActivity(ActivityEditorActivity.class, opened).setup().get();
        EditText note = editor.findViewById(R.id.note_text);
        note.requestFocus();
        note.setText("Felt strong");
        Toolbar toolbar = editor.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // the back arrow
        }
        shadowOf(day).receiveResult(opened, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        AccessTest.waitFor(() -> "Felt strong".equals(app.newActivityRepository().findAllForDay(user.getUserId(), today).toBlocking().value()
                .get(0).getPersonalNote()));
    }
}
