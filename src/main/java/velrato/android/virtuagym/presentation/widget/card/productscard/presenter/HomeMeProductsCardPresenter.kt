/*
 * Loads the current member's credits for the active club, orders them and passes them to a View.
 * loadCredits reads the member id from shared preferences, calls the requester, maps the result,
 * and then calls sortItems, which sorts and trims the list before it is shown. Unsuccessful
 * responses and thrown errors both hide the loader and show the load error. The view must be
 * assigned before loadCredits runs.
 */
package velrato.android.virtuagym.presentation.widget.card.productscard.presenter

import com.belvevia.certificatetransparency.mapListResult
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import javax.inject.Inject

class HomeMeProductsCardPresenter @Inject constructor()  : Presenter() {

    @Inject lateinit var apiRequester: ClubMemberCreditApiRequester
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var mapper: ClubMemberCreditMapper

    lateinit var view: View

    var credits: List<ClubMemberCredit> = emptyList()
    /**
     * Upper bound applied by sortItems to the list that is shown and kept.
     */
    var maxVisibleCredits = 5

    private fun sortItems() {
        // Sorting comes before partition, and partition keeps order, so each group stays
        // alphabetical. For example, with A(0), b(3), C(1) and a limit of 2, the order is b, C, A,
        // and take leaves b and C.
        val sorted = credits.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.serviceName })
        // Credits with an amount of zero are moved behind the others
        val (withoutCredits, withCredits) = sorted.partition { it.creditAmount == 0 }

        credits = withCredits.plus(withoutCredits).take(maxVisibleCredits)
    }

    suspend fun loadCredits() {
        // The loader appears only when no credits are held yet.
        if (credits.isEmpty()) {
            view.showLoader()
        }

        try {
            // A missing key yields 0, which is passed to the request unchanged.
            val memberId = VelratoAppBase.prefs.sharedPreferences.getLong("member.member_id", 0L)
            val response = apiRequester.getCredits(userDetails.activeClubId, memberId)

            if (response.isSuccessful) {
                // The new mapped list replaces the earlier one before sortItems trims it.
                credits = response.mapListResult(mapper)
                sortItems()
                view.hideLoader()
                view.showCredits(credits)
            } else {
                view.hideLoader()
                view.showLoadError()
            }

        } catch (e: Throwable) {
            view.hideLoader()
            view.showLoadError()
        }
    }

    interface View {
        fun showCredits(credits: List<ClubMemberCredit>)
        fun showLoader()
        fun hideLoader()
        fun showLoadError()
    }
}
