/*
 * One summary entry pairing an option with display texts, an optional unit and a mutable selection
 * flag.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.model

class TrainingSummaryItem (
        val option: TrainingSummaryOption,
        val valueText: String,
        val labelText: String,
        val unitText: String = "",
        var selected: Boolean = false
)
