package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo

import velrato.android.common.presentation.resource.ResourceRetriever
import java.util.Locale
import javax.inject.Inject

class ClientAddressPresenter @Inject constructor() {

    @Inject lateinit var resourceRetriever: ResourceRetriever

    lateinit var view: View

    var locale: Locale? = null
    /**
     * Read together with countryLocales by position, so both lists should keep the same order and
     * length.
     */
    lateinit var countryNames: List<String>
    lateinit var countryLocales: List<Locale>
    lateinit var supportedLocales: List<Locale>

    interface View {
        var streetName: String
        val streetExtra: String
        var zipcode: String
        var city: String
        // An index into the list given to setCountries.
        var selectedCountryIndex: Int
        fun setCountries(countryList: List<String>)
        fun getSelectedCountryCode(): String
    }
}
