/*
 * Lists the physical conditions a user can pick. Each pairs a stable technical name and a display
 * string with two multipliers, and NORMAL leaves both at 1.0.
 */
package velrato.android.common.presentation.widget.dialog.physicalcondition

import androidx.annotation.StringRes
import velrato.android.features.common.R

enum class PhysicalCondition(
        val technicalName: String,
        @StringRes val nameResId: Int,
        val bmrFactor: Double,
        val palFactor: Double
) {
    NORMAL("normal", R.string.physical_normal, 1.0, 1.0),
    WHEELCHAIR("wheelchair", R.string.physical_wheelchair, 0.85, 0.77)
}
