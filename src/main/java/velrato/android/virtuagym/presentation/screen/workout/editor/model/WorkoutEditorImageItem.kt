/*
 * Serializable editor image entry; the @Transient bitmap is left out of serialization.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.model

import android.graphics.Bitmap
import java.io.Serializable

data class WorkoutEditorImageItem(val idNumber: Int,
                             val thumbnail: String?,
                             @Transient var localThumbnail: Bitmap?,
                             var selected: Boolean) : Serializable {
    /**
     * Both flags are fixed at construction, so later changes to localThumbnail do not update
     * hasImage.
     */
    val hasImage: Boolean = !thumbnail.isNullOrEmpty() || localThumbnail != null
    val hasThumbnail: Boolean = !thumbnail.isNullOrEmpty()
}
