/*
 * Keeps the editor's image items and marks one of them as selected; the resource retriever is
 * injected into a field.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

class WorkoutEditorWorkoutImagesInteractor @Inject constructor() {
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    val images = mutableListOf<WorkoutEditorImageItem>()
    var selectedIndex = 0

    /**
     * Items are compared with ==, so every item equal to the argument is selected and all others
     * are cleared, and an item not in the list clears them all.
     */
    fun selectImage(item: WorkoutEditorImageItem) {
        images.forEach {
            it.selected = it == item
        }
    }
}
