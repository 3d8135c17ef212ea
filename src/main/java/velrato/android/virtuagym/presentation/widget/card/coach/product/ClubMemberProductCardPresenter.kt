/*
 * Drives a card that shows a coach client's product status and club credits. reload() sets the
 * edit button from the EDIT_MEMBER permission and then launches a coroutine that loads the
 * selected coach client and picks one of four date displays. That coroutine then launches another
 * that fetches, sorts and shows the client's credits. The view must be assigned before reload()
 * does anything.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.product

import com.belvevia.certificatetransparency.mapListResult
import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption
import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject
import kotlinx.coroutines.launch

class ClubMemberProductCardPresenter @Inject constructor() : Presenter() {

    /**
     * Must be assigned before reload(); until then reload() returns without doing anything.
     */
    lateinit var view: View

    @Inject
    lateinit var apiRequester: ClubMemberCreditApiRequester

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var memberPermissionsRepository: MemberPermissionsRepository

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var mapper: ClubMemberCreditMapper

    private lateinit var client: CoachClient
    /**
     * Null until the first successful fetch. Once set, later loads skip showLoading and
     * clearCredits, so the earlier list stays visible while new data arrives.
     */
    private var credits: List<ClubMemberCredit>? = null

    fun reload() {
        if (this::view.isInitialized) {
            if (memberPermissionsRepository.hasPermission(MemberPermissionsOption.EDIT_MEMBER)) {
                view.showEditButton()
            }
            else {
                view.hideEditButton()
            }

            scope.launch {
                loadSelectedCoachClient()
            }
        }
    }

    private suspend fun loadSelectedCoachClient() {
        // With no selected client, no dates or credits are shown and client stays unassigned.
        coachClientRepository.findSelectedAsync()?.let {
            client = it
            // A pro client with no proEnd shows the cancelled-without-date state. A non-pro client
            // whose proStart is in the future shows proStart as the expiration date.
            if (it.isPro) {
                it.proEnd?.let { timestamp ->
                    view.showCancellationDate(timestamp)
                } ?: view.showCancelledWithoutDate()
            }
            else if (it.proStart?.isInFutureNow() == true) {
                view.showExpirationDate(it.proStart!!)
            }
            else {
                view.showNoEndDate()
            }

            // Launched only after client is assigned, because loadCredits reads it.
            scope.launch {
                loadCredits()
            }
        }
    }

    private suspend fun loadCredits() {
        try {
            // A client without a member ID ends the load here, with no loading state and no error.
            val memberId = if (client.hasMemberId()) client.memberId!! else return
            if (credits == null) {
                view.showLoading()
                view.clearCredits()
            }

            val clubId = userDetails.activeClubId
            apiRequester.getCredits(clubId, memberId).let {
                if (it.isSuccessful) {
                    // Sorted by serviceName ignoring case, so "boxing" comes before "Yoga".
                    credits = (mapListResult(it, mapper).sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { credit -> credit.serviceName }))
                    credits?.let { credits -> view.showCredits(credits) }
                } else {
                    // An unsuccessful response shows the error but leaves any earlier credits in
                    // the field.
                    view.showError()
                }
            }
        }
        catch (throwable: Throwable) {
            // Any throwable from the request or the mapping is shown the same way as an
            // unsuccessful response.
            view.showError()
        }
    }

    interface View {
        fun showNoEndDate()
        fun hideEditButton()
        fun showEditButton()
        fun showCancelledWithoutDate()
        fun showCancellationDate(timestamp: Timestamp)
        fun showExpirationDate(proStart: Timestamp)
        fun showLoading()
        fun showError()
        fun showCredits(credits: List<ClubMemberCredit>)
        fun clearCredits()
        fun showCoachClientId(coachClientId: Long)
        fun showCreditDetails(credit: ClubMemberCredit)
    }
}
