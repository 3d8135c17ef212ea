/*
 * Shows the two genders as a single-choice list, checks the one passed in once the views are
 * built, and forwards a pick to the listener. It registers itself as the base dialog's listener,
 * so picks come back as list positions.
 */
package velrato.android.common.presentation.widget.dialog.gender

import android.content.Context
import velrato.android.common.data.Gender
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.features.common.R

class GenderDialog(context: Context, private val selectedGender: Gender, private val listener: GenderSelectedListener) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    /**
     * Its order sets both the rows shown and how a selected position maps back to a gender.
     */
    private val genders = listOf(
        Gender.FEMALE,
        Gender.MALE
    )

    init {
        super.setListener(this)

        val items = ArrayList<String>()

        for (gender in genders) {
            items.add(context.getString(gender.nameResId))
        }

        setItems(items)
        setTitle(R.string.gender)
    }

    override fun onItemSelected(position: Int) {
        listener.onGenderSelected(genders[position])
    }

    override fun initViews() {
        super.initViews()

        checkItem(genders.indexOf(selectedGender))
    }

    interface GenderSelectedListener {
        fun onGenderSelected(gender: Gender)
    }
}
