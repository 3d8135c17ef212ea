/*
 * Lets a user edit a client's medical details: injuries, chronic diseases, free-text descriptions
 * and an emergency contact. Two multi-select spinners are filled from the Injury and
 * ChronicDisease enums. Every user edit is written straight into fields of the injected
 * MedicalInfoPresenter rather than kept in the activity. After wiring its listeners, onCreate
 * attaches itself as the presenter's view and asks it to load, so stored values come back through
 * the view callbacks below. The save menu item hands control to presenter.save, and onPause clears
 * the presenter's subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem

import com.belvevia.certificatetransparency.elevateToolbarOnScroll

import velrato.android.coaching.domain.model.medicalinfo.ChronicDisease
import velrato.android.coaching.domain.model.medicalinfo.Injury
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter
import velrato.android.virtuagym.presentation.widget.spinner.MultiSelectSpinner
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_edit_medical_info.*

class EditMedicalInfoActivity : BaseActivity(), MedicalInfoPresenter.MedicalInfoView {

    // Filled by the inject call in onCreate; being lateinit, reading it before that call throws.
    @Inject
    lateinit var presenter: MedicalInfoPresenter

    // Display names in Injury.values() order; a spinner index is mapped back to an enum constant
    // by this position, so the two orders must stay aligned.
    private val injuryNames = ArrayList<String>()
    // Names gathered by addInjury; the whole list is passed to the spinner as its selection on
    // each add.
    private val selectedInjuries = ArrayList<String>()
    // Display names in ChronicDisease.values() order, matched to spinner indices by position like
    // injuryNames.
    private val chronicDiseaseNames = ArrayList<String>()
    private val selectedChronicDiseases = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_medical_info)
        // Must run before any presenter access below, since presenter is lateinit.
        Injector.getFitnessActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)

        toolbar.setTitle(R.string.card_medical_title)

        scroll_view.elevateToolbarOnScroll(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(
            velrato.android.coaching.R.color.white_fifty_percent_alpha,
            root_view
        )

        // Resolves each constant's string resource in declaration order, which the index-to-enum
        // mapping in the listener relies on.
        for (injury in Injury.values()) {
            injuryNames.add(resources.getString(injury.nameResId))
        }
        injuries_spinner.items = injuryNames

        injuries_spinner.setListener(object : MultiSelectSpinner.OnMultipleItemsSelectedListener {
            override fun onStringsSelected(strings: MutableList<String>) {}

            // Replaces presenter.injuries with a new list on every call: indices [2, 0] yield the
            // first and third Injury constants, in enum order whatever the order of the indices.
            override fun onItemsSelected(indices: MutableList<Int>) {
                presenter.injuries = ArrayList()
                for ((i, injury) in Injury.values().withIndex()) {
                    if (indices.contains(i)) {
                        presenter.injuries?.add(injury)
                    }
                }
            }

            // Clears the spinner only when the presenter holds a non-null empty list; if injuries
            // is null, the ?. yields null, the comparison with true fails and nothing happens.
            override fun onNoneSelected() {
                if (presenter.injuries?.isEmpty() == true) {
                    presenter.view.clearInjuries()
                }
            }
        })

        injuries_spinner.setEmptyText(resources.getString(R.string.no_injuries))

        for (disease in ChronicDisease.values()) {
            chronicDiseaseNames.add(resources.getString(disease.nameResId))
        }

        chronic_disease_spinner.items = chronicDiseaseNames
        chronic_disease_spinner.setListener(object : MultiSelectSpinner.OnMultipleItemsSelectedListener {
            override fun onStringsSelected(strings: MutableList<String>) {}

            // Same positional mapping as for injuries, against ChronicDisease.values().
            override fun onItemsSelected(indices: MutableList<Int>) {
                presenter.chronicDiseases = ArrayList()
                for ((i, disease) in ChronicDisease.values().withIndex()) {
                    if (indices.contains(i)) {
                        presenter.chronicDiseases?.add(disease)
                    }
                }
            }

            override fun onNoneSelected() {
                if (presenter.chronicDiseases?.isEmpty() == true) {
                    presenter.view.clearDiseases()
                }

            }
        })
        chronic_disease_spinner.setEmptyText(resources.getString(R.string.no_chronic_diseases))

        // Each watcher copies the full field text into a presenter property after every change, so
        // save sees the latest text; setText calls from the view callbacks also pass through these
        // watchers.
        edit_injuries_description.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                presenter.injuryExtraInfoText = s.toString()
            }

        })


        edit_disease_description.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.diseaseExtraInfoText = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        edit_emergency_contact.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.emergencyContactName = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        edit_emergency_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.emergencyContactPhone = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        // The view is attached only after all listeners are wired, then the load starts; its
        // callbacks fill the fields, and the watchers echo those values back into the presenter.
        presenter.view = this
        presenter.loadMedicalInfo()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the save menu into the toolbar directly and returns true so the menu is shown.
        toolbar.inflateMenu(R.menu.menu_edit_data)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Save consumes the event; Up runs onBackPressed and then still falls through to super.
        if (item.itemId == R.id.menu_save) {
            presenter.save()
            return true
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Drops the presenter's subscriptions whenever the screen leaves the foreground;
        // loadMedicalInfo is only started from onCreate.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        invalidateOptionsMenu()
        supportInvalidateOptionsMenu()
        // Tracks a screen view on every resume, not only on first creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CLIENT_MEDICAL_INFO)
    }

    // These three view callbacks do nothing here, so those presenter signals have no visible
    // effect on this screen.
    override fun showEmergencyContactEmpty() {
    }

    override fun showEmergencyPhoneEmpty() {
    }

    override fun showNoEmergencyInfo() {
    }

    override val activity: Activity
        get() = this

    // Here it only empties the gathered injury names, so later addInjury calls build the selection
    // from scratch.
    override fun showLoading() {

        selectedInjuries.clear()
    }

    // The success flag is ignored; only the text is applied.
    override fun setInjuryExtraInfo(extraInfo: String?, success: Boolean) {
        edit_injuries_description.setText(extraInfo)
    }

    // Here it only empties the gathered disease names, so later addDisease calls build the
    // selection from scratch.
    override fun hideErrorMessage() {
        selectedChronicDiseases.clear()
    }

    override fun setEmergencyContact(emergencyContact: String) {
        edit_emergency_contact.setText(emergencyContact)
    }

    override fun setEmergencyContactPhone(emergencyContactPhone: String) {
        edit_emergency_phone.setText(emergencyContactPhone)
    }

    override fun setDiseaseExtraInfo(extraInfo: String?, success: Boolean) {
        edit_disease_description.setText(extraInfo)
    }

    // The selection grows with each call: addInjury("X") then addInjury("Y") sets the spinner to
    // [X, Y]; the names are matched against the spinner items inside MultiSelectSpinner.
    override fun addInjury(string: String) {
        selectedInjuries.add(string)
        injuries_spinner.setSelection(selectedInjuries)
    }

    // The selection grows with each call, as in addInjury.
    override fun addDisease(information: String) {
        selectedChronicDiseases.add(information)
        chronic_disease_spinner.setSelection(selectedChronicDiseases)
    }

    // An empty list deselects every item in the spinner; selectedInjuries itself is left
    // untouched.
    override fun clearInjuries() {
        injuries_spinner.setSelection(ArrayList())
    }

    override fun clearDiseases() {
        chronic_disease_spinner.setSelection(ArrayList())
    }

    companion object

}
