/*
 * Shows a dialog of single-choice radio buttons built at runtime from a list of labels, and
 * reports which one the user tapped. Labels are stored by setItems, then turned into styled
 * BrandAwareRadioButton children of the layout's radio group by initViews, so setItems must come
 * first. A tap is mapped back to a list index through the button's position in the group, passed
 * to the registered Listener, and the dialog is then cancelled. checkItem preselects an entry by
 * the same index once the buttons exist.
 */
package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.widget.CompoundButtonCompat
import com.belvevia.certificatetransparency.dpToPx
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R

/**
 * Abstract base class for radio group dialogs.
 */
abstract class RadioGroupDialog(context: Context) : CancelDialog(context),
    View.OnClickListener {
    interface Listener {
        /**
         * Called when an item is clicked.
         * @param index The index of the selected item in the list given by setItems().
         */
        public fun onItemSelected(index: Int)
    }

    /**
     * Must be set through setListener before any button is tapped, since onClick dereferences it
     * with !!.
     */
    private var listener: Listener? = null

    /** The [RadioButton] items which the user can select.
     */
    private var itemList: MutableList<String> = ArrayList()

    /** Sets the labels; must be called before the dialog is shown (initViews builds the buttons). */
    open fun setItems(options: MutableList<String>) {
        itemList = options
    }

    open fun getItems(): MutableList<String> = itemList

    /**
     * The Cancel action simply cancels this dialog.
     */
    init {
        cancelListener = object : CancelDialog.Listener {
            override fun onCancel(dialog: Dialog) {
                dialog.cancel()
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.radio_group
    }

    override fun initViews() {
        // The radio group view supplies the context for the injector, and injection runs before
        // any button is constructed.
        CommonInjector.getViewComponent(findViewById<RadioGroup>(R.id.radio_group)).inject(this)

        val items = getItems()
        // Each label is inserted at its own index, so items occupy the group's first children in
        // list order, ahead of any children the layout already holds.
        for (i in items.indices) {
            val radioButton = BrandAwareRadioButton(context, items[i])
            radioButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.text_body_1).toFloat()
            )
            radioButton.setPadding(16f.dpToPx(context), 0, 0, 0)

            findViewById<RadioGroup>(R.id.radio_group).addView(radioButton, i)

            // The button's layout params are read back after addView and forced to full width
            // again.
            val layoutParams = radioButton.layoutParams as RadioGroup.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            radioButton.layoutParams = layoutParams
        }

        // This loop covers every RadioButton child of the group, including any that come from the
        // layout itself.
        for (i in 0 until findViewById<RadioGroup>(R.id.radio_group).childCount) {
            val radioButton = findViewById<RadioGroup>(R.id.radio_group).getChildAt(i) as? RadioButton
            radioButton?.setOnClickListener(this)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        // The child position equals the list index because of how initViews inserts the buttons,
        // so tapping "B" in ["A", "B"] reports 1.
        val selectedIndex = findViewById<RadioGroup>(R.id.radio_group).indexOfChild(v)
        listener!!.onItemSelected(selectedIndex)
        // The dialog closes after the first tap, so one showing yields at most one selection.
        cancel()
    }

    /**
     * Checks the item at the given index.
     */
    public fun checkItem(i: Int) {
        val items = getItems()
        // Out-of-range indexes are ignored silently, so with three items both i = 3 and i = -1 do
        // nothing.
        if (items.isEmpty() || i < 0 || i >= items.size) {
            return
        }

        // This needs the buttons built by initViews; inside a RadioGroup, checking one button
        // unchecks the others.
        val brandAwareRadioButton = findViewById<RadioGroup>(R.id.radio_group)
            .getChildAt(i) as BrandAwareRadioButton
        brandAwareRadioButton.isChecked = true
    }

    /**
     * A brand aware [RadioButton] to use in this class.
     */
    public inner class BrandAwareRadioButton(context: Context?, text: String?) : AppCompatRadioButton(
        context!!
    ) {
        /**
         * Styling applied to each button: full width, vertical spacing, primary text colour, and a
         * button tint taken from the enclosing dialog's accentColor.
         */
        init {
            layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val verticalPadding = resources.getDimensionPixelSize(R.dimen.content_spacing)
            setPadding(0, verticalPadding, 0, verticalPadding)
            setTextColor(resources.getColor(R.color.fg_text_primary))

            CompoundButtonCompat.setButtonTintList(
                this,
                ColorStateList.valueOf(accentColor.color)
            )

            setText(text)
        }
    }
}
