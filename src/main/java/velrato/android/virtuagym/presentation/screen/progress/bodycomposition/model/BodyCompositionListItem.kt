/*
 * Carries one body composition row's type, label, value text, color and tap flag.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model

class BodyCompositionListItem(
    val bodyMetricType: String,
    val description: String,
    val valueText: String,
    val color: Int,
    val clickable: Boolean = true
)
