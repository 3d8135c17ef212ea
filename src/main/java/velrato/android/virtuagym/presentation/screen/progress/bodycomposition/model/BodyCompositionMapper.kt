/*
 * Maps metric type keys to row colors from app resources, using the injected Context. Subclasses
 * inherit this mapping, and context must be injected before colorForType is called.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import velrato.virtuagym.client.android.R
import javax.inject.Inject

open class BodyCompositionMapper @Inject constructor() {

    @Inject
    lateinit var context: Context

    /**
     * Matching is exact and case-sensitive, so "Fat" falls through to black.
     */
    fun colorForType(type: String): Int {
        return when (type) {
            "bodywater" -> ContextCompat.getColor(context, R.color.bodywater)
            "fat" -> ContextCompat.getColor(context, R.color.fat)
            "muscle_perc" -> ContextCompat.getColor(context, R.color.muscle)
            "bonemass_percent" -> ContextCompat.getColor(context, R.color.bonemass)
            // Types without a dedicated color fall back to black
            else -> Color.BLACK
        }
    }
}
