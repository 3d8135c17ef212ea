/*
 * Builds a country spinner and four address text fields, and acts as the view for an injected
 * ClientAddressPresenter. Construction inflates the layout, injects the presenter, adds input
 * filters, then fills the presenter's country lists from the device locales whose country code is
 * in the supported_countries resource and preselects the primary club's country. Spinner positions
 * index presenter.supportedCountryLocalesList, so setCountry and getSelectedCountryCode depend on
 * that list keeping the same order as the names shown in the spinner. Each setter turns hint
 * animation off while it writes text.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.virtuagym.client.android.R

import java.util.Locale

import javax.inject.Inject

class CoachClientAddressForm @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : LinearLayout(context, attrs), ClientAddressPresenter.View {

    /**
     * Set by the inject call in init, so any use before that call would throw because the property
     * is lateinit.
     */
    @Inject
    lateinit var presenter: ClientAddressPresenter

    init {
        inflate(context, R.layout.widget_coach_client_address_form, this)
        Injector.viewComponent(this).inject(this)

        // Each of the four text fields gets the same two filters: CustomInputFilter with NO_EMOJI,
        // and a cap of 255 characters.
        findViewById<TextInputEditText>(R.id.street_name).filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(255)
        )
        findViewById<TextInputEditText>(R.id.street_extra).filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(255)
        )
        findViewById<TextInputEditText>(R.id.zipcode).filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(255)
        )
        findViewById<TextInputEditText>(R.id.city).filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(255)
        )

        // Must happen before the calls through presenter.view further down in this block.
        presenter.view = this

        val supportedCountries = presenter.resourceRetriever.getStringArray(R.array.supported_countries)

        // Get all available locales from Android and filter them.
        val availableAndroidLocales = Locale.getAvailableLocales()
        // The last locale whose country matches this code, ignoring case, wins. If nothing matches,
        // or no code is stored, clubLocale stays unset and no country is preselected.
        val primaryClubCountryCode = VelratoAppBase.prefs.getString("primary_club.country_code", null)

        val locales = ArrayList<Locale>()
        // The loop below fills this list. One country can appear several times, once per language
        // locale, for example en_US and es_US both have the country US.
        presenter.supportedCountryLocales = locales
        availableAndroidLocales.forEach { locale ->
            // Select all locales who are supported.
            val countryCode = locale.country
            if (supportedCountries.contains(countryCode)) {
                locales.add(locale)
            }

            // Select the locale based on the primary club's country code.
            if (countryCode.equals(primaryClubCountryCode, ignoreCase = true)) {
                presenter.clubLocale = locale
            }
        }

        // Names of all supported countries, unique and sorted.
        presenter.supportedCountryNames = presenter.supportedCountryLocales.mapTo(mutableListOf<String>()) { it.displayCountry }
            .distinct()
            .sorted()

        presenter.supportedCountryLocalesList = presenter.supportedCountryLocales

        // Unique countries, sorted for display.
        presenter.supportedCountryLocalesList = presenter.supportedCountryLocales.distinctBy {
            // distinctBy keeps the first locale for each display name, and sorting by that same
            // name gives the order of supportedCountryNames. So spinner position i maps to entry i
            // here, e.g. names [Belgium, Germany] and locales [nl_BE, de_DE].
            it.displayCountry
        }.sortedBy { it.displayCountry }

        // Set countries into the spinner.
        presenter.view.setCountries(presenter.supportedCountryNames)

        // Set correct preselected country.
        val preselectedCountryName = presenter.clubLocale?.displayCountry
        // indexOf gives -1 when the club's country isn't among the supported names; the spinner
        // then keeps its default selection.
        val preselectedCountryIndex = if (preselectedCountryName != null) presenter.supportedCountryNames.indexOf(preselectedCountryName) else -1
        if (preselectedCountryIndex != -1) {
            presenter.view.setSelectedCountryIndex(preselectedCountryIndex)
        }
    }

    override fun setCountries(countryList: List<String>) {
        // Uses the platform's stock spinner layouts for the closed item and the dropdown rows.
        val dataAdapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, countryList)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.countries).adapter = dataAdapter
    }

    fun setCountry(countryCode: String) {
        // Compares lowercased codes using English rules, so "nl" matches "NL". With no match,
        // locale is null, indexOf(null) returns -1 and the selection stays as it was.
        val locale = presenter.supportedCountryLocalesList.find {
            it.country.lowercase(Locale.ENGLISH) == countryCode.lowercase(Locale.ENGLISH)
        }
        val index = presenter.supportedCountryLocalesList.indexOf(locale) // the position of the locale with countryCode in the list.
        if (index != -1) {
            presenter.view.setSelectedCountryIndex(index)
        }
    }

    override fun getSelectedCountryIndex(): Int {
        // Position in the spinner, which is also the index into supportedCountryLocalesList.
        return findViewById<Spinner>(R.id.countries).selectedItemPosition
    }

    override fun setSelectedCountryIndex(countryIndex: Int) {
        findViewById<Spinner>(R.id.countries).setSelection(countryIndex)
    }

    override fun getSelectedCountryCode(): String {
        // Turns the spinner position into a locale and returns its country code; with the example
        // above, position 1 gives "DE".
        return presenter.supportedCountryLocalesList[presenter.view.getSelectedCountryIndex()].country
    }

    override fun getStreetName(): String {
        return findViewById<TextInputEditText>(R.id.street_name).text.toString()
    }

    override fun setStreetName(streetName: String) {
        // With hint animation off, the label jumps straight to its floating position when text is
        // written in code rather than animating, and is turned back on so user edits still
        // animate.
        findViewById<TextInputLayout>(R.id.street_name_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.street_name).setText(streetName)
        findViewById<TextInputLayout>(R.id.street_name_layout).isHintAnimationEnabled = true
    }

    override fun getStreetExtra(): String {
        return findViewById<TextInputEditText>(R.id.street_extra).text.toString()
    }

    /**
     * Not part of the presenter's View interface, so only callers holding the form itself can use
     * it; it follows the same hint handling as the other setters.
     */
    fun setStreetExtra(streetExtra: String) {
        findViewById<TextInputLayout>(R.id.street_extra_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.street_extra).setText(streetExtra)
        findViewById<TextInputLayout>(R.id.street_extra_layout).isHintAnimationEnabled = true
    }

    override fun getZipcode(): String {
        return findViewById<TextInputEditText>(R.id.zipcode).text.toString()
    }

    override fun setZipcode(zip: String) {
        findViewById<TextInputLayout>(R.id.zipcode_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.zipcode).setText(zip)
        findViewById<TextInputLayout>(R.id.zipcode_layout).isHintAnimationEnabled = true
    }

    override fun getCity(): String {
        return findViewById<TextInputEditText>(R.id.city).text.toString()
    }

    override fun setCity(cityName: String) {
        findViewById<TextInputLayout>(R.id.city_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.city).setText(cityName)
        findViewById<TextInputLayout>(R.id.city_layout).isHintAnimationEnabled = true
    }
}
