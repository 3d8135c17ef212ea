/*
 * Sends the pending credit change and the view's note through the edit interactor's requester. The
 * screen finishes on a successful response, and a save error is shown on an unsuccessful one or on
 * any thrown error. Saving progress is hidden on each path.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.presenter

import velrato.android.common.data.unit.Timestamp

suspend fun ClubMemberCreditDetailPresenter.saveCreditModifications() {
    try {
        view.showSavingProgress()
        val calendarTimestamp = calendar?.let { Timestamp.fromMillis(it.timeInMillis) }

        // The date is sent only for a positive change, so removals send null even when a date was
        // chosen.
        val response = editInteractor.requester.putCredit(credit, creditChange, view.getNote(),
                if (creditChange > 0) calendarTimestamp else null)

        view.hideSavingProgress()
        if (response.isSuccessful) {
            view.finish()

        } else {
            view.showSaveError()
        }
    } catch (exception : Throwable) {
        view.hideSavingProgress()
        view.showSaveError()
    }
}
