/*
 * Drives the activity editor end to end under Robolectric. openEditor saves a strength exercise
 * definition and a same-day activity for the current user, opens today's training details, and
 * taps the first set to start the editor. A test then edits one field and calls closeEditor, and
 * the result is read back through the component's activity repository for the same user and day.
 * openEditor fills every shared field (app, today, user, day, opened, editor), and closeEditor and
 * the checks read them, so it must run first in each test.
 */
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
 * A set tapped on today's training details opens the activity editor; what is typed there is saved to the database
 * when the editor is closed with its toolbar arrow: the reps typed into its first set, and a personal note while the
 * note field still has the focus.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityEditorTest {

    /**
     * Set by openEditor from the Injector for the access screen; seeding, navigation and the final
     * read-back all go through it.
     */
    private DaggerFitnessActivityComponent app;
    /**
     * Captured once in openEditor and used both as the day the activity is saved on and as the day
     * the repository is queried for, so the two must stay the same value.
     */
    private Timestamp today;
    private UserWeight user;
    /**
     * The training details screen that started the editor; closeEditor delivers the editor's
     * result to it.
     */
    private TrainingDetailsActivity day;
    /**
     * The intent started by the tap on the first set, kept so receiveResult can pair the result
     * with that request.
     */
    private Intent opened;
    private ActivityEditorActivity editor;

    @Test
    public void editedRepsAreSavedToTheActivity() throws Exception {
        // Each test seeds its own definition id and name, 7002 here and 7003 in the note test.
        openEditor(7002L, "Squat");
        ViewGroup rows = editor.findViewById(R.id.sets_container);
        ((EditText) rows.getChildAt(0).findViewById(R.id.set_value_input)).setText("17");
        closeEditor();

        // The read is passed to AccessTest.waitFor rather than asserted once; it takes the day's
        // first activity and its first set, and openEditor saves one activity for one user.
        AccessTest.waitFor(() -> app.newActivityRepository().findAllForDay(user.getUserId(), today).toBlocking().value()
                .get(0).getSets().get(0).getAmount() == 17);
    }

    @Test
    public void noteTypedInTheEditorIsSaved() throws Exception {
        openEditor(7003L, "Lunge");
        EditText note = editor.findViewById(R.id.note_text);
        // The field holds the focus while the text is typed, so closing the editor has to save the
        // note without the field losing focus first.
        note.requestFocus();
        note.setText("Felt strong");
        closeEditor();

        AccessTest.waitFor(() -> "Felt strong".equals(app.newActivityRepository().findAllForDay(user.getUserId(), today).toBlocking().value()
                .get(0).getPersonalNote()));
    }

    /** Saves today a strength exercise (definition id, name) and opens the editor from its first set on today's training details. */
    private void openEditor(long id, String name) throws Exception {
        // The access screen is used to fetch the component and, through its shadow, to catch the
        // training details intent the navigator starts.
        CmaAccessActivity host = Robolectric.buildActivity(CmaAccessActivity.class).setup().get();
        app = (DaggerFitnessActivityComponent) Injector.Companion.getActivityComponent(host);
        ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
        json.setId(id);
        json.setName(name);
        json.setType(Type.STRENGTH.getId());
        // The definition is stored before the activity that refers to it by id is saved below.
        app.newActivityDefinitionDataMapper().insert(singletonList(app.newActivityDefinitionMapper().fromJsonModel(json))).toBlocking().value();
        today = Timestamp.FACTORY.now();
        user = app.newUserDetails().getUserWeight();
        app.newActivityMultipleSaveInteractor().saveAsNewActivitiesOnDayForUsers(singletonList(user), singletonList(id), today).toBlocking().value();

        app.newTrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.ADVANCED); // rows show their sets
        // The navigator starts the screen from host, so the next activity started on host is the
        // one built below.
        app.newNavigator().openTrainingDetails(today, TrainingDetailsPresenter.DisplayState.SINGLE, null);
        day = Robolectric.buildActivity(TrainingDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = day.findViewById(R.id.list);
        // The list must lay out two children before the first one is searched for its strength
        // sets.
        AccessTest.waitFor(() -> list.getChildCount() == 2);
        ViewGroup sets = list.getChildAt(0).findViewById(R.id.strength_data_collection);
        // The set rows are awaited separately, since the exercise row can be present before its
        // sets are.
        AccessTest.waitFor(() -> sets.getChildCount() > 0);
        ((ViewGroup) sets.getChildAt(0)).getChildAt(0).performClick(); // the first set

        // Under Robolectric the tap only records a started intent; the editor is built from it by
        // hand.
        opened = shadowOf(day).getNextStartedActivity();
        editor = Robolectric.buildActivity(ActivityEditorActivity.class, opened).setup().get();
    }

    /** Closes the editor with its toolbar's back arrow and hands its result to the training details. */
    private void closeEditor() {
        Toolbar toolbar = editor.findViewById(R.id.toolbar);
        // Each ImageButton child of the toolbar is clicked; this reaches the navigation arrow
        // without an id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // the back arrow
        }
        // The editor's result is not passed back automatically here, so it is handed to the
        // training details screen along with the original request intent.
        shadowOf(day).receiveResult(opened, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }
}
