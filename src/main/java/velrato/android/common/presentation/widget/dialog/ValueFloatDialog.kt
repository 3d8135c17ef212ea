package velrato.android.common.presentation.widget.dialog

/**
 * A dialog that edits one number, such as a body metric's value.
 */
interface ValueFloatDialog {
    fun getValue(): Float

    fun setValue(value: Float)
}
