/*
 * Shows an OK/Cancel dialog with one numeric field and a unit label, used through
 * ValueFloatDialog. Callers set value, unit and optionally maxValue before the views are built.
 * initViews then copies these into the layout, tints the field with accentColor, selects its text
 * and asks for the soft keyboard. getValue reads the field back later.
 */
package velrato.android.common.presentation.widget.dialog.unit

import android.content.Context
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import velrato.android.common.presentation.widget.dialog.ValueFloatDialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.features.common.R

@SuppressWarnings("checkstyle:MagicNumber")
class UnitInputDialog constructor(context: Context?) : OkCancelDialog(context!!), ValueFloatDialog {

    private var value: Float = 0f
    var unit: String? = null
    var maxValue = Int.MAX_VALUE

    override fun setValue(value: Float) {
        this.value = value
    }

    override fun getContentLayoutId(): Int = R.layout.single_unit_input

    /**
     * Parses the current field text and caps it at maxValue. For example, 250.5 with maxValue 200
     * returns 200.0. Text that is not a float makes toFloat throw NumberFormatException.
     */
    override fun getValue(): Float {
        var mReps = findViewById<EditText>(R.id.input)
                .text
                .toString()
                .toFloat()

        if (mReps > maxValue) {
            mReps = maxValue.toFloat()
        }

        return mReps
    }

    override fun initViews() {
        findViewById<EditText>(R.id.input).setText(value.toString())
        findViewById<TextView>(R.id.unit).text = unit
        findViewById<EditText>(R.id.input).background
                .setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(accentColor.color, BlendModeCompat.SRC_ATOP)
                )
        findViewById<EditText>(R.id.input).selectAll()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
