/*
 * Contract between the strength-activity editor screen and the code driving it: the screen takes
 * an ActivityInfo to edit and hands back the edited one. It renders StrengthSet rows, duration,
 * Weight and repetitions, and shows progress, loading, error, delete and discard prompts. It also
 * manages focus and keyboard, and reports or moves the selected set.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view;

import velrato.android.activity_core.domain.model.activity.set.SetType;
import velrato.android.activity_core.domain.model.activity.set.StrengthSet;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo;
import velrato.android.common.data.unit.Weight;

import java.util.List;

public interface StrengthActivityEditorView {

    void setActivityInfo(ActivityInfo infoToEdit);

    void finishActivity();

    ActivityInfo getEditedActivityInfo();

    boolean isInputValid();

    /**
     * The whole list is shown with a single SetType passed alongside it, not with a separate type
     * for each set.
     */
    void showStrengthSets(List<StrengthSet> strengthSets, SetType setType);

    void setTitle(String title);

    void showProgress();

    void hideProgress();

    void showErrorMessage();

    void enableSaving();

    void clearFocus();

    void showDeleteConfirmation();

    void closeScreen();

    void hideKeyboard();

    /**
     * Duration arrives as a whole number of seconds, so no fraction of a second can be passed.
     */
    void showDuration(int durationInSeconds);

    void showWeight(Weight weight);

    void showRepetitions(int repetitions);

    void scrollToSet(int position);

    void showDiscardDialog();

    void onSaveFinished();

    void showKeyboard();

    void showLoading();

    void hideLoading();

    void showNoSetsMessage();

    int getSelectedSetPosition();

    /**
     * Moves the selection to the set at this index.
     */
    void setSelectedSetIndex(int index);

    /**
     * Ends editing of the selected set's values.
     */
    void finishEditing();
}
