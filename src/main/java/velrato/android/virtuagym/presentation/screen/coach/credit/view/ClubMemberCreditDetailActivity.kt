/*
 * Screen for one club member's credit. It builds its presenter by hand from the activity
 * component, shows the credit's history and a preview of pending changes, and saves them. The plus
 * and minus buttons change presenter.creditChange by one and ask the presenter to redraw the
 * preview, which calls back into the show and hide methods below. Loading the history and saving
 * both run as coroutines in presenterScope. The presenter, including its credit from the intent,
 * must be fully set up before the toolbar title is read from presenter.credit.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_club_member_credit_detail.*
import kotlinx.coroutines.launch
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.coach.credit.model.ClubMemberCreditEditInteractor
import velrato.android.virtuagym.presentation.screen.coach.credit.presenter.ClubMemberCreditDetailPresenter
import velrato.android.virtuagym.presentation.screen.coach.credit.presenter.loadCreditHistory
import velrato.android.virtuagym.presentation.screen.coach.credit.presenter.saveCreditModifications
import velrato.virtuagym.client.android.R
import java.text.DateFormat
import java.util.Calendar

/**
 * One credit of a club member (the intent extra EXTRA_CREDIT): its history, and adding or
 * removing credit with a note and a date.
 */
class ClubMemberCreditDetailActivity : BaseActivity(), ClubMemberCreditDetailPresenter.View {

    /**
     * Created in onCreate rather than injected, so it is unset until then.
     */
    lateinit var presenter: ClubMemberCreditDetailPresenter
    lateinit var dialogFactory: DialogFactory
    private val historyAdapter = ClubMemberCreditHistoryItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_member_credit_detail)
        // The cast expects the injector to return this concrete component, whose factory methods
        // supply the collaborators below.
        val component = Injector.activityComponent(this) as DaggerFitnessActivityComponent
        dialogFactory = component.createDialogFactory()
        presenter = ClubMemberCreditDetailPresenter().apply {
            lifecycle = component.lifecycleProvider.get()
            memberPermissionsRepository = MemberPermissionsRepository()
            clubCreditRequester = component.createClubMemberCreditApiRequester()
            // The edit interactor gets the same requester instance as the presenter.
            editInteractor = ClubMemberCreditEditInteractor().apply { requester = clubCreditRequester }
            analyticsInteractor = component.createFirebaseAnalyticsInteractor()
            view = this@ClubMemberCreditDetailActivity
            // getCredit reads the starting intent, so the activity must be started with
            // EXTRA_CREDIT holding a ClubMemberCredit.
            credit = getCredit()
        }
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        showTitle(presenter.credit.serviceName)
        history_list.layoutManager = LinearLayoutManager(this)
        history_list.adapter = historyAdapter
        // Each tap adds or subtracts one; for example, two taps on add and one on remove leave
        // creditChange at 1.
        add_credit_button.setOnClickListener { changeCredit(1) }
        remove_credit_button.setOnClickListener { changeCredit(-1) }
        date.setOnClickListener { showDatePicker() }
        save_button.setOnClickListener {
            hideKeyboard()
            presenter.presenterScope.launch { presenter.saveCreditModifications() }
        }
        // The date and the preview are drawn first, so the form is filled while the history loads
        // behind the loading indicator.
        presenter.showDate()
        presenter.showCreditPreview()
        showLoading()
        presenter.presenterScope.launch { presenter.loadCreditHistory() }
    }

    private fun changeCredit(delta: Int) {
        presenter.creditChange += delta
        presenter.showCreditPreview()
    }

    private fun showDatePicker() {
        dialogFactory.createDatePickerDialog().also { dialog ->
            dialog.setDateFromCalendar(presenter.calendar ?: Calendar.getInstance())
            dialog.listener = object : OkCancelDialog.Listener {
                override fun onOk(dialog: Dialog?) {
                    // Only OK stores the date and redraws it; cancel leaves presenter.calendar
                    // unchanged.
                    presenter.calendar = (dialog as DatePickerDialog).selectedCalendar
                    presenter.showDate()
                    dialog.dismiss()
                }

                override fun onCancel(dialog: Dialog?) {
                    dialog?.cancel()
                }
            }
        }.show()
    }

    /**
     * The cast is to a non-null type, so a missing extra or one of another type throws here.
     */
    override fun getCredit(): ClubMemberCredit = intent.getSerializableExtra(EXTRA_CREDIT) as ClubMemberCredit

    override fun getDateFormat(): DateFormat? = android.text.format.DateFormat.getDateFormat(this)

    override fun getNote(): String = note.text.toString()

    override fun showTitle(title: String?) {
        supportActionBar?.title = title
    }

    /**
     * The same indicator serves history loading and saving, so either one finishing hides it.
     */
    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        loading.visibility = View.GONE
    }

    override fun showEmptyHistory() {
        hideProgress()
        empty_history.visibility = View.VISIBLE
    }

    override fun showCreditHistory(history: List<ClubMemberCreditHistoryItem>) {
        hideProgress()
        empty_history.visibility = View.GONE
        // The adapter's list is replaced whole and redrawn with notifyDataSetChanged.
        historyAdapter.items = history
        historyAdapter.notifyDataSetChanged()
    }

    override fun showErrorMessage(message: String) {
        hideProgress()
        dialogFactory.createMessageDialog(message).show()
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showSaveError() {
        dialogFactory.createMessageDialogFromResource(R.string.general_save_error).show()
    }

    override fun showDate(date: Calendar) {
        // Falls back to the default-locale date format when getDateFormat returns null.
        this.date.text = (getDateFormat() ?: DateFormat.getDateInstance()).format(date.time)
    }

    override fun showTotalCredit(total: Int) {
        total_credit.text = total.toString()
    }

    override fun showAddedCredit(creditChange: Int) {
        // A change of 3 is shown as +3.
        added_credit.text = "+$creditChange"
        added_credit.visibility = View.VISIBLE
    }

    override fun showRemovedCredit(removedCredit: Int) {
        // The sign is added here, so 2 is shown as -2.
        removed_credit.text = "-$removedCredit"
        removed_credit.visibility = View.VISIBLE
    }

    override fun hideCreditChange() {
        added_credit.visibility = View.GONE
        removed_credit.visibility = View.GONE
        no_change.visibility = View.GONE
    }

    /**
     * Hides the change lines, their container and the divider; showChangeContainer and showDivider
     * bring the last two back.
     */
    override fun hideAllChanges() {
        hideCreditChange()
        change_container.visibility = View.GONE
        divider.visibility = View.GONE
    }

    override fun showChangeContainer() {
        change_container.visibility = View.VISIBLE
    }

    override fun showNoChange() {
        no_change.visibility = View.VISIBLE
    }

    override fun showCreditSummary() {
        credit_summary.visibility = View.VISIBLE
    }

    /**
     * The added and removed labels are exclusive: showing one hides the other.
     */
    override fun showAddedLabel() {
        added_label.visibility = View.VISIBLE
        removed_label.visibility = View.GONE
    }

    override fun showRemovedLabel() {
        removed_label.visibility = View.VISIBLE
        added_label.visibility = View.GONE
    }

    override fun hideRemovedLabel() {
        removed_label.visibility = View.GONE
    }

    override fun showDivider() {
        divider.visibility = View.VISIBLE
    }

    override fun showSaveButton() {
        save_button.visibility = View.VISIBLE
    }

    /** Saving is possible once there is a change to save. */
    override fun showPositiveButton() {
        showSaveButton()
        save_button.isEnabled = true
    }

    /**
     * Unlike showPositiveButton, the button stays disabled while creditChange is 0, read at the
     * moment of the call.
     */
    override fun showNegativeButton() {
        showSaveButton()
        save_button.isEnabled = presenter.creditChange != 0
    }

    /**
     * Only disables the button; its visibility stays as it was.
     */
    override fun showNoChangeButton() {
        save_button.isEnabled = false
    }

    /**
     * Disabling the button blocks a second save while one runs.
     */
    override fun showSavingProgress() {
        save_button.isEnabled = false
        showLoading()
    }

    /**
     * Re-enables the button whatever creditChange is.
     */
    override fun hideSavingProgress() {
        hideProgress()
        save_button.isEnabled = true
    }

    override fun hideKeyboard() {
        // The window token comes from the focused view, so nothing happens when no view has focus.
        currentFocus?.let {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun clearErrors() {
        note.error = null
    }

    override fun hideDatePicker() {
        date.visibility = View.GONE
    }

    companion object {
        /**
         * Key of the Serializable credit in the starting intent.
         */
        const val EXTRA_CREDIT = "extra_credit"
    }
}
