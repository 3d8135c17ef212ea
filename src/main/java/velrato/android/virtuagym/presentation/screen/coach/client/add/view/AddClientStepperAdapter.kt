/*
 * Supplies the two pages of the add-client stepper: position 0 is the basic-info form and position
 * 1 the advanced-info fragment holding the address and bank forms. The activity looks pages up by
 * these same position constants.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter

import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.AddClientAdvancedInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment

class AddClientStepperAdapter(fm: FragmentManager, context: Context) : AbstractFragmentStepAdapter(fm, context) {
    override fun createStep(position: Int): Step {
        return when (position) {
            STEP_BASIC -> ClientBasicInfoFragment()
            STEP_ADDRESS -> AddClientAdvancedInfoFragment()
            else -> ClientBasicInfoFragment()
        }
    }

    override fun getCount() = 2

    companion object {
        const val STEP_BASIC = 0
        const val STEP_ADDRESS = 1
    }
}
