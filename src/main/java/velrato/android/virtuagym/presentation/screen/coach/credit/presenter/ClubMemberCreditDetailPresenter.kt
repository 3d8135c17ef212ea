/*
 * Holds the state of a member credit edit screen and turns it into calls on View. That state is
 * the credit being edited, a signed pending change and an optional chosen date. showDate uses the
 * current time when no date is set. showCreditPreview recomputes the total and picks one of three
 * layouts from the sign of the change. view and credit are lateinit, so they must be assigned
 * before these methods or the loadCreditHistory and saveCreditModifications extensions run, which
 * read the same fields.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.presenter

import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coach.credit.model.ClubMemberCreditEditInteractor
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.abs

class ClubMemberCreditDetailPresenter @Inject constructor() : ScreenPresenter() {
    lateinit var view : View
    /**
     * Signed pending adjustment: positive adds credit, negative removes it, and zero means no
     * change. It is added to credit.creditAmount for the preview and passed unchanged to putCredit
     * when saving.
     */
    var creditChange = 0
    /**
     * Stays null until a date is chosen; showDate then shows today, and saving sends no date.
     */
    var calendar : Calendar? = null

    @Inject lateinit var memberPermissionsRepository : MemberPermissionsRepository
    @Inject lateinit var editInteractor : ClubMemberCreditEditInteractor
    @Inject lateinit var clubCreditRequester : ClubMemberCreditApiRequester
    @Inject internal lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    /**
     * Its clubId, memberId and serviceType select the history request, and the whole object is
     * passed to putCredit.
     */
    lateinit var credit: ClubMemberCredit

    /** Shows the selected date, or current date if no date was selected */
    fun showDate() {
        val today = Timestamp.now().toCalendar()
        view.showDate(calendar ?: today)
    }

    /** Shows the resulting credit total and how the pending change affects it */
    fun showCreditPreview() {
        // Clears any previous change display first, since each branch below shows only the views
        // it needs.
        view.hideCreditChange()
        val hasPositiveChange = creditChange > 0
        val hasNegativeChange = creditChange < 0

        // Example: creditAmount 10 with creditChange -3 shows a total of 7 and a removed amount of
        // 3.
        val newTotal = credit.creditAmount + creditChange
        view.showTotalCredit(newTotal)

        if (hasPositiveChange) {
            view.showChangeContainer()
            view.showAddedCredit(creditChange)
            view.showAddedLabel()
            view.showCreditSummary()
            view.showDivider()
            view.showPositiveButton()

        } else if (hasNegativeChange) {
            view.showChangeContainer()
            // abs gives the view a positive count; the removed label and negative button carry the
            // direction.
            view.showRemovedCredit(abs(creditChange))
            view.hideRemovedLabel()
            view.showRemovedLabel()
            view.showDivider()
            view.showNegativeButton()

        } else {
            // Zero change: the change views are hidden and the no-change state and button are
            // shown instead.
            view.hideAllChanges()
            view.showNoChange()
            view.hideRemovedLabel()
            view.showCreditSummary()
            view.showNoChangeButton()
        }
    }

    /**
     * Screen contract; the presenter reaches the UI only through these calls.
     */
    interface View {
        fun getCredit() : ClubMemberCredit
        fun getDateFormat() : DateFormat?
        fun getNote() : String
        fun showTitle(title: String?)
        fun showLoading()
        fun showEmptyHistory()
        fun showCreditHistory(history: List<ClubMemberCreditHistoryItem>)
        fun showErrorMessage(message: String)

        fun showMessage(message: String)

        fun showChangeContainer()

        fun finish()
        fun showDate(date: Calendar)
        fun showSaveButton()
        fun showCreditSummary()
        fun showAddedLabel()
        fun hideCreditChange()
        fun showDivider()
        fun showSaveError()
        fun hideAllChanges()
        fun showTotalCredit(total: Int)
        fun showPositiveButton()
        fun showRemovedCredit(removedCredit: Int)
        fun showRemovedLabel()
        fun hideRemovedLabel()
        fun showNoChange()
        fun showNoChangeButton()
        fun showNegativeButton()
        fun showAddedCredit(creditChange : Int)
        fun hideProgress()
        fun hideSavingProgress()
        fun hideKeyboard()
        fun clearErrors()
        fun hideDatePicker()
        fun showSavingProgress()
    }
}
