/*
 * Hides the soft keyboard through the activity's static helper and ignores the clicked view.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.view.View

internal class SoftKeyboardClickAction(private val activity: ActivityEditorActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        ActivityEditorActivity.hideKeyboard(activity)
    }
}
