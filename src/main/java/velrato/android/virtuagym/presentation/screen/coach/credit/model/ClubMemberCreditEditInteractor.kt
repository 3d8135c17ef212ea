package velrato.android.virtuagym.presentation.screen.coach.credit.model

import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import javax.inject.Inject

/** Gives the credit detail screen the requester it saves credit changes with. */
class ClubMemberCreditEditInteractor @Inject constructor() {

    @Inject lateinit var requester: ClubMemberCreditApiRequester
}
