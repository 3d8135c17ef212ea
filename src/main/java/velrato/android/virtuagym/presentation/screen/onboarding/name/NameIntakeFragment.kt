/*
 * Collects the user's first name during onboarding in a single edit field. onViewCreated pulls
 * dependencies from the fragment component, inflates the layout and limits input to 20 characters
 * without emoji. onResume pre-fills the stored name, focuses the field, opens the keyboard and
 * attaches the listeners, and onPause detaches the text watcher again. The keyboard's next action
 * runs setUpViews, which stores the trimmed name and reports dismissal, while shouldAllowBack
 * accepts a trimmed name of 2 to 20 characters.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.name

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.belvevia.certificatetransparency.setOnKeyboardDone
import com.belvevia.certificatetransparency.setOnKeyboardNext

import dagger.internal.Preconditions

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class NameIntakeFragment : BreadCrumbFragment() {

    /**
     * These fields are assigned by hand in onViewCreated, so nothing may read them before that
     * method has run.
     */
    @Inject
    lateinit var softKeyboardController: SoftKeyboardController
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * Kept so that onPause can remove the exact watcher added in onResume, since each resume
     * creates a fresh one.
     */
    private var nameWatcher: TextWatcher? = null

    override fun loadContent() {
        //Required, but no-op
    }

    override val analyticsScreen: AnalyticsScreen get() {
        return AnalyticsScreen.INTAKE_NAME
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (Injector.fragmentComponent(this) as DaggerFitnessFragmentComponent).also {
            softKeyboardController = Preconditions.checkNotNull(
                    it.applicationComponent.softKeyboardController(),
                    "Cannot return null from a non-@Nullable component method"
            )
            userDetails = it.createUserDetails()
            firebaseAnalyticsInteractor = it.createFirebaseAnalyticsInteractor()
        }

        setTitle(R.string.intake_name_title)
        setContentView(View.inflate(context, R.layout.fragment_intake_name, null))

        (requireView().findViewById(R.id.name) as AppCompatEditText).apply {
            // The length filter caps raw input, spaces included, at 20 characters, so the trimmed
            // name can never exceed the upper bound checked in shouldAllowBack.
            filters = arrayOf<InputFilter>(
                    CustomInputFilter(InputFilterType.NO_EMOJI),
                    InputFilter.LengthFilter(20)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // A stored first name of "-" leaves the field as it is, while any other stored value is
        // put in the field for editing.
        if (userDetails.firstName != "-") {
            requireView().findViewById<AppCompatEditText>(R.id.name).setText(userDetails.firstName)
        }
        requireView().findViewById<AppCompatEditText>(R.id.name)?.apply {
            requestFocus()
            // Selecting all text lets the user replace a pre-filled name just by typing over it.
            selectAll()
            softKeyboardController.showKeyboard(this)
        }
        (requireView().findViewById(R.id.name) as AppCompatEditText).setOnKeyboardNext {
            setUpViews()
        }
        (requireView().findViewById(R.id.name) as AppCompatEditText).setOnKeyboardDone {
            softKeyboardController.hideKeyboard(
                (requireView().findViewById(R.id.name) as AppCompatEditText).windowToken
            )
        }

        // Every edit, deletions included, calls onCancelled on the listener, and the same call is
        // made once more below, so it also happens on each resume without any typing.
        val watcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not applicable
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not applicable
            }

            override fun afterTextChanged(s: Editable?) {
                listener?.onCancelled()
            }
        }
        nameWatcher = watcher
        (requireView().findViewById(R.id.name) as AppCompatEditText).addTextChangedListener(watcher)

        listener?.onCancelled()

        firebaseAnalyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_NAME)
    }

    override fun onPause() {
        // Without this removal, watchers would pile up, because onResume adds a new one every
        // time; view may already be null here, hence the safe calls.
        nameWatcher?.let { view?.findViewById<AppCompatEditText>(R.id.name)?.removeTextChangedListener(it) }
        nameWatcher = null
        super.onPause()
    }

    override fun setUpViews() {
        softKeyboardController.hideKeyboard(
            (requireView().findViewById(R.id.name) as AppCompatEditText).windowToken
        )
        // Only the first name changes, and the stored last name is passed back unchanged.
        userDetails.setName(getName(), userDetails.lastName)
        listener?.onDismissed()
    }

    /**
     * Example: "  Jo " trims to "Jo" of length 2, so back is allowed, while "J" or only spaces
     * give false.
     */
    override val shouldAllowBack: Boolean get() {
        with(getName()) {
            return length in 2..20
        }
    }

    fun getName(): String {
        // Reads the field live and trims surrounding whitespace, so requireView throws if the view
        // no longer exists.
        return (requireView().findViewById(R.id.name) as AppCompatEditText).text.toString().trim()
    }

    companion object
}
