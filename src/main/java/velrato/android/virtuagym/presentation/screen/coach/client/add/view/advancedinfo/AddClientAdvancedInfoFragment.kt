package velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import com.stepstone.stepper.Step
import com.stepstone.stepper.VerificationError

import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.virtuagym.client.android.R

/**
 * Step in a stepper flow. This step never blocks advancing, since verifyStep always returns null
 * and onError/onSelected do nothing.
 */
class AddClientAdvancedInfoFragment : Fragment(), Step {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(
            R.layout.fragment_add_client_advanced_info,
            container,
            false
        )

        Injector.fragmentComponent(this)

        return layout
    }

    override fun onPause() {
        super.onPause()
        // The bank form's presenter gets no lifecycle of its own, so the fragment forwards onPause
        // to it. The view must still exist here, or requireView throws.
        requireView().findViewById<CoachClientBankForm>(R.id.bank_form).presenter.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a bank detail field gains focus, the scroll view is moved so the bank form is
        // visible.
        requireView().findViewById<CoachClientBankForm>(R.id.bank_form).bankDetailFocusListener = {
            scrollToBankDetails(this)
        }
    }

    override fun verifyStep(): VerificationError? {
        return null
    }

    override fun onError(error: VerificationError) {

    }

    override fun onSelected() {

    }

    companion object {

        @JvmStatic
        fun scrollToBankDetails(fragment: AddClientAdvancedInfoFragment) {

            // Scroll to the bank form after a short delay.
            val scrollView = fragment.requireView().findViewById<ScrollView>(R.id.scrollview)
            // Delayed 100 ms, likely so layout can settle (for example after the keyboard opens)
            // before bankForm.top is read. Views are looked up again inside the callback, and
            // nothing is done if the fragment's view is gone by then.
            scrollView.postDelayed({
                val view = fragment.view ?: return@postDelayed
                val scrollView = view.findViewById<ScrollView>(R.id.scrollview)
                val bankForm = view.findViewById<CoachClientBankForm>(R.id.bank_form)
                scrollView.smoothScrollTo(0, bankForm.top)
            }, 100)
        }
    }
}
