/*
 * Builds a row with the given type, label and color, whose value text is always "-" and which is
 * never clickable.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model

import javax.inject.Inject

class BodyCompositionListItemFactory @Inject constructor() {

    fun createItem(type: String, description: String, color: Int): BodyCompositionListItem {
        return BodyCompositionListItem(type, description, "-", color, clickable = false)
    }
}
