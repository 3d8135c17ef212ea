/*
 * Copies the selected set's weight or amount onto every set in the editor data, then pushes that
 * data back to the presenter's view.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.view.View

internal class ApplyToAllSetsClickAction(private val activity: ActivityEditorActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.presenter.apply {
            // With no selection nothing happens, not even a view refresh.
            if (setSelectionState != null) {
                val activityEditableData = activityEditableData
                val allSets = activityEditableData.sets
                val weightSelected = setSelectionState!!.weightSelected

                // If the index is out of range, no set is changed but the view is still refreshed.
                val sourceSet = allSets.getOrNull(setSelectionState!!.setIndex)
                if (sourceSet != null) {
                    for (set in allSets) {
                        // weightSelected picks which field to copy, weight when true and amount
                        // otherwise. The source set is included in the loop and gets its own value
                        // back.
                        if (weightSelected) {
                            set.weight.value = sourceSet.weight.value
                        } else {
                            set.amount = sourceSet.amount
                        }
                    }
                }

                this.view.setActivityEditableData(activityEditableData)
            }
        }
    }

}
