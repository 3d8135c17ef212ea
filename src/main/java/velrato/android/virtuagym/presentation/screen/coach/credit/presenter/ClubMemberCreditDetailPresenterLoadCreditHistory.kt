/*
 * Fetches credit history for the member's club and service type, starting 365 days before today.
 * It shows either the list or an empty state, and any thrown error is shown as a message.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.presenter

import velrato.android.common.data.unit.Timestamp

suspend fun ClubMemberCreditDetailPresenter.loadCreditHistory() {
    try {
        val weekAgo = Timestamp.daysFromToday(-365)
        val history = clubCreditRequester.getHistory(credit.clubId,
                credit.memberId, credit.serviceType, weekAgo)

        if (history.isEmpty()) {
            view.showEmptyHistory()
        } else {
            view.showCreditHistory(history)
        }
    } catch (exception : Throwable) {
        // Falls back to an empty string when the exception carries no message.
        view.showErrorMessage(exception.message ?: "")
    }
}
