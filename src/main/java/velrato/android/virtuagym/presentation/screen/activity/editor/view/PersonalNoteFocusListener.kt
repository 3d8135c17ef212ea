/*
 * When the note field gains focus, records the note as the selected input and scrolls to the
 * note's bottom only if the keyboard is visible. Losing focus does nothing.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter

internal class PersonalNoteFocusListener(private val activity: ActivityEditorActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, focused: Boolean) {
        if (focused) {
            activity.selectedInputField = ActivityEditorPresenter.InputFieldType.NOTE
            if (activity.keyboardHelper.isKeyboardVisible) {
                activity.scrollToNoteBottom()
            }
        }
    }
}
