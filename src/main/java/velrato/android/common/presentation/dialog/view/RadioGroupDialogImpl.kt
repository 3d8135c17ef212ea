/*
 * Sets the listener, items and title on the base RadioGroupDialog at construction.
 */
package velrato.android.common.presentation.dialog.view

import android.content.Context
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog

internal class RadioGroupDialogImpl(
    context: Context,
    private val title: String,
    items: List<String>,
    private val listener: RadioGroupDialog.Listener,
    private val preselectedPosition: Int
) : RadioGroupDialog(context) {

    init {
        setListener(listener)
        setItems(items.toMutableList())
        setTitle(title)
    }

    override fun initViews() {
        super.initViews()
        // Runs after super.initViews(), so the preselection is applied on top of the base class's
        // own view setup.
        checkItem(preselectedPosition)
    }

}
