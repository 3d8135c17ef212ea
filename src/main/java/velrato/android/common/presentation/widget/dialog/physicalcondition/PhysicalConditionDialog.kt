/*
 * Asks a yes/no wheelchair question through RadioGroupDialog and maps the answer to a
 * PhysicalCondition. The constructor sets the title, the two items and the dialog itself as the
 * radio listener. initViews pre-checks the row that matches the current condition, and
 * onItemSelected passes the picked row on to the caller's Listener.
 */
package velrato.android.common.presentation.widget.dialog.physicalcondition

import android.content.Context
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.features.common.R

class PhysicalConditionDialog : RadioGroupDialog, RadioGroupDialog.Listener {

    interface Listener {
        fun onConditionSelected(condition: PhysicalCondition)
    }

    private val selectedCondition: PhysicalCondition
    private val listener: Listener

    constructor(
            context: Context,
            selectedCondition: PhysicalCondition,
            listener: Listener
    ) : super(context) {
        this.selectedCondition = selectedCondition
        this.listener = listener

        setTitle(R.string.wheelchair_use)

        val yes = context.getString(R.string.yes)
        val no = context.getString(R.string.no)

        // Order matters here: row 0 is yes (WHEELCHAIR) and row 1 is no (NORMAL). Both
        // onItemSelected and initViews depend on this mapping.
        setItems(mutableListOf(yes, no))

        setListener(this)
    }

    override fun onItemSelected(position: Int) {
        val physicalCondition = if (position == 0) {
            PhysicalCondition.WHEELCHAIR
        } else {
            PhysicalCondition.NORMAL
        }

        listener.onConditionSelected(physicalCondition)
    }

    override fun initViews() {
        super.initViews()

        val selectedIndex = if (selectedCondition == PhysicalCondition.WHEELCHAIR) {
            0
        } else {
            1
        }
        checkItem(selectedIndex)
    }
}
