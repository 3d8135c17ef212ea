package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set

/**
 * A view that shows a counted amount, optionally followed by its unit (e.g. "12 kg").
 */
interface CounterView {
    fun setAmount(amount: Int)

    fun setUnit(unit: String?)
}
