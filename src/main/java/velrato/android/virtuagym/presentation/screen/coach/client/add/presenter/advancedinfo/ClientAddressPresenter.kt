/*
 * Holds the state of a client address form: an injected resource retriever, the view, an optional
 * club locale and three lists of supported country names and locales. The nested View interface
 * lets the presenter read and write the street, zip code, city and selected country.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo

import velrato.android.common.presentation.resource.ResourceRetriever
import java.util.Locale
import javax.inject.Inject

class ClientAddressPresenter @Inject constructor() {

    @Inject lateinit var resourceRetriever: ResourceRetriever

    /**
     * It is lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    var clubLocale: Locale? = null
    lateinit var supportedCountryNames: List<String>
    lateinit var supportedCountryLocalesList: List<Locale>
    lateinit var supportedCountryLocales: List<Locale>

    interface View {
        fun getStreetName(): String
        fun setStreetName(streetName: String)
        fun getStreetExtra(): String
        fun getZipcode(): String
        fun setZipcode(zip: String)
        fun getCity(): String
        fun setCity(cityName: String)
        fun getSelectedCountryIndex(): Int
        fun setSelectedCountryIndex(countryIndex: Int)
        fun setCountries(countryList: List<String>)
        fun getSelectedCountryCode(): String
    }
}
