/*
 * Marks the note as the selected input field and focuses the note field.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.view.View
import android.widget.EditText
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.virtuagym.client.android.R

internal class PersonalNoteClickAction(private val activity: ActivityEditorActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.selectedInputField = ActivityEditorPresenter.InputFieldType.NOTE
        // When the keyboard is already visible it only scrolls to the note's bottom; otherwise it
        // asks the soft keyboard controller to show the keyboard for the note field.
        if (activity.keyboardHelper.isKeyboardVisible) {
            activity.findViewById<EditText>(R.id.note_text).requestFocus()
            activity.scrollToNoteBottom()
        } else {
            activity.findViewById<EditText>(R.id.note_text).requestFocus()
            activity.softKeyboardController.showKeyboard(activity.findViewById<EditText>(R.id.note_text))
        }
    }

}
