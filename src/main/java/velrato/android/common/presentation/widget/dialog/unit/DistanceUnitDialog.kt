/*
 * Lets the user choose between DistanceUnit.KM and DistanceUnit.MILES in a RadioGroupDialog. The
 * fixed units list is the single source of ordering: getItems turns it into labels, initViews
 * checks the row of the current unit, and onItemSelected maps the tapped row back to a unit for
 * the DistanceSelectedListener.
 */
package velrato.android.common.presentation.widget.dialog.unit

import android.content.Context
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.features.common.R

class DistanceUnitDialog : RadioGroupDialog, RadioGroupDialog.Listener {

    private val selectedUnit: DistanceUnit
    private val listener: DistanceSelectedListener
    private val units: List<DistanceUnit>

    interface DistanceSelectedListener {
        fun onDistanceSelected(distanceUnit: DistanceUnit)
    }

    constructor(
            context: Context,
            selectedUnit: DistanceUnit,
            listener: DistanceSelectedListener
    ) : super(context) {
        this.units = listOf(DistanceUnit.KM, DistanceUnit.MILES)
        this.listener = listener

        setTitle(R.string.settings_label_option_distance_unit)
        setListener(this)

        this.selectedUnit = selectedUnit
    }

    override fun setItems(options: MutableList<String>) {
        super.setItems(options)
    }

    /**
     * Labels are rebuilt from each unit's nameResId on every call, so row i always names units[i].
     */
    override fun getItems(): MutableList<String> {
        val options: MutableList<String> = mutableListOf()
        units.forEach {
            options.add(context.getString(it.nameResId))
        }
        return options.toMutableList()
    }

    override fun initViews() {
        super.initViews()

        // If selectedUnit is not in units, indexOf yields -1 and that value goes to checkItem.
        val index = units.indexOf(selectedUnit)
        checkItem(index)
    }

    override fun onItemSelected(position: Int) {
        listener.onDistanceSelected(units[position])
    }
}
