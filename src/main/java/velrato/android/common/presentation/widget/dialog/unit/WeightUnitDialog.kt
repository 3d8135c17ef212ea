/*
 * Lets the user choose between WeightUnit.KG and WeightUnit.LBS in a RadioGroupDialog. The fixed
 * units list orders everything: getItems builds one label per unit, initViews checks the current
 * unit's row, and onItemSelected passes units[position] to the WeightSelectedListener.
 */
package velrato.android.common.presentation.widget.dialog.unit

import android.content.Context
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.features.common.R

class WeightUnitDialog : RadioGroupDialog, RadioGroupDialog.Listener {

    private val selectedUnit: WeightUnit
    private val listener: WeightSelectedListener
    private val units: List<WeightUnit>

    interface WeightSelectedListener {
        fun onWeightSelected(weightUnit: WeightUnit)
    }

    constructor(
            context: Context,
            selectedUnit: WeightUnit,
            listener: WeightSelectedListener
    ) : super(context) {
        this.units = listOf(WeightUnit.KG, WeightUnit.LBS)
        this.listener = listener

        setTitle(R.string.settings_label_option_weight_unit)
        setListener(this)

        this.selectedUnit = selectedUnit
    }

    override fun setItems(options: MutableList<String>) {
        super.setItems(options)
    }

    /**
     * Resolves each unit's nameResId through the dialog's context, keeping label i aligned with
     * units[i].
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

        // indexOf returns -1 when selectedUnit is absent from units, and that value is passed on
        // to checkItem unchanged.
        val index = units.indexOf(selectedUnit)
        checkItem(index)
    }

    override fun onItemSelected(position: Int) {
        listener.onWeightSelected(units[position])
    }
}
