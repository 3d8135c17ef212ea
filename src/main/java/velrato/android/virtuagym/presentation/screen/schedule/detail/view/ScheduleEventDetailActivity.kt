/*
 * Serves as the View of ScheduleEventDetailPresenter. Its overrides expose the intent's club id,
 * event guid, event and subtitle to the presenter, and the show/hide methods render what the
 * presenter reports. The event is loaded in onCreate and loaded again whenever
 * showBookingConfirmation runs. The book button label and the cancel menu item follow the event's
 * state, and a booking change goes back to the caller as a flow bundle in the activity result.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventState
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.CancelEventAction
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.JoinWaitinglistAction
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.LeaveWaitingListAction
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * One class of the club schedule: time, instructors, spots and description, with booking, waiting list
 * and cancelling.
 */
class ScheduleEventDetailActivity : BaseActivity(), ScheduleEventDetailPresenter.View {

    @Inject lateinit var presenter: ScheduleEventDetailPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * Whether the options menu offers cancelling. onCreateOptionsMenu reads it, so every change is
     * followed by invalidateOptionsMenu.
     */
    private var cancelVisible = false

    /**
     * 0 when the intent carries no club id.
     */
    override val clubId: Long
        get() = intent.getLongExtra(EXTRA_CLUB_ID, 0L)

    /**
     * An empty string when the intent carries no guid; both factory methods below always put one.
     */
    override val eventGuid: String
        get() = intent.getStringExtra(EXTRA_EVENT_GUID) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_event_detail)
        // Runs before presenter.view is set; both injected fields are lateinit and throw if read
        // earlier.
        Injector.activityComponent(this).inject(this)
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        // The button offers what the loaded event's state allows: the waiting list of a full class,
        // leaving that list, or booking.
        findViewById<View>(R.id.book_button).setOnClickListener {
            // Before the event has loaded the state is treated as null, so a tap at that point
            // books.
            when (if (presenter.event != null) presenter.eventState else null) {
                ScheduleEventState.FULL -> presenter.executeWaitlistAction(JoinWaitinglistAction(presenter))
                ScheduleEventState.ON_WAITING_LIST -> presenter.executeWaitlistAction(LeaveWaitingListAction(presenter))
                else -> presenter.bookEvent()
            }
        }
        // Runs last, after presenter.view is set and the button wired, so the presenter's
        // callbacks have a view to call.
        presenter.loadEventDetails()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The health rules were confirmed (Navigator.showCovidConfirmation): book without asking again.
        if (requestCode == 25 && resultCode == RESULT_OK) {
            presenter.bookOnLoad = true
            presenter.bookEvent()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item exists only while cancelVisible is true; otherwise the menu has no cancel entry
        // at all.
        if (cancelVisible) menu.add(0, R.id.cancel, 0, R.string.schedule_cancel_booking)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.cancel) {
            presenter.executeEventAction(Flow.EVENT_CANCELLED, CancelEventAction(presenter, ""))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the text and hides the view when the text is null or empty, so optional fields vanish
     * rather than show blank. Most text fields below go through it.
     */
    private fun text(id: Int, text: CharSequence?) {
        findViewById<TextView>(id).apply {
            this.text = text
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun visibility(id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Null when the intent was built by createIntent; newIntent adds the schedule name.
     */
    override fun getSubtitle(): String? = intent.getStringExtra(EXTRA_SUBTITLE)

    /**
     * Null when opened through createIntent, which carries only the guid and club id; newIntent
     * also passes the event.
     */
    override fun getEvent(): ScheduleEvent? = intent.getSerializableExtra(EXTRA_EVENT) as ScheduleEvent?

    override fun showErrorMessage(message: String?) = dialogFactory.createMessageDialog(message ?: getString(R.string.error_something_wrong_try_again)).show()

    override fun setTitle(eventName: String?) {
        supportActionBar?.title = eventName
    }

    override fun showDescription(description: String) = text(R.id.description, description)

    override fun hideDescription() = visibility(R.id.description, false)

    /**
     * For example, 12 booked out of 20 spots shows "12 / 20".
     */
    override fun showSpots(currentSpots: Int, maxSpots: Int) = text(R.id.spots, "$currentSpots / $maxSpots")

    // The book button replaces the cancel option, which the presenter offers only for a joined class.
    override fun showBookButton() {
        visibility(R.id.book_button, true)
        cancelVisible = false
        // Rebuilds the menu so that onCreateOptionsMenu leaves out the cancel item.
        invalidateOptionsMenu()
    }

    override fun showWaitlistConfirmation() = dialogFactory.createMessageDialogFromResource(R.string.schedule_waitinglist_joined).show()

    override fun showNotes(notes: String) = text(R.id.notes, notes)

    /**
     * Without a name only the number is shown, for example "8"; with one, the number is followed
     * by a space and the name.
     */
    override fun showParticipantCount(count: Int, name: String?) = text(R.id.participants, if (name.isNullOrEmpty()) "$count" else "$count $name")

    override fun showEventState(event: ScheduleEvent) {
        // The book button is hidden once the member has joined the class.
        visibility(R.id.book_button, !event.joined)
        // Booked when joined, the waiting-list text when on the waiting list, otherwise null,
        // which hides the state line.
        text(R.id.event_state, if (event.joined) getString(R.string.schedule_booked)
            else if (presenter.eventState == ScheduleEventState.ON_WAITING_LIST) getString(R.string.on_waiting_list) else null)
        // The label follows the same state as the tap handler in onCreate: full offers joining the
        // waiting list, on the list offers leaving it, and anything else offers booking.
        findViewById<TextView>(R.id.book_button).setText(when (presenter.eventState) {
            ScheduleEventState.FULL -> R.string.schedule_join_waitinglist
            ScheduleEventState.ON_WAITING_LIST -> R.string.schedule_leave_waitinglist
            else -> R.string.schedule_book
        })
    }

    // The presenter offers the cancel option only for a joined class.
    override fun showCancelOption() {
        cancelVisible = true
        // Rebuilds the menu so that onCreateOptionsMenu adds the cancel item.
        invalidateOptionsMenu()
    }

    /**
     * Names are joined with the default ", " separator; an empty list gives an empty string, which
     * hides the row.
     */
    override fun showInstructors(instructors: List<ScheduleEvent.Instructor>) = text(R.id.instructors, instructors.joinToString { it.name })

    override fun showLoader() = visibility(R.id.loader, true)

    override fun hideLoader() = visibility(R.id.loader, false)

    override fun showBookingRestriction(event: ScheduleEvent) = text(R.id.booking_restriction, event.cancelTimeMessage)

    override fun showContent() = visibility(R.id.content, true)

    override fun showEmptyState() = visibility(R.id.no_content, true)

    override fun showBookingConfirmation(flow: Flow, event: ScheduleEvent) {
        // Home and the diary (request code 24) read the change from the flow bundle: the class's day, view type 5, its id,
        // name and flow.
        setResult(RESULT_OK, Intent().putExtra("extra_flow_data", Bundle().apply { putSerializable("extra_diary_modified_data",
            DiaryModifiedActivitiesData(event.eventStart, 5, eventId = event.eventId, eventName = event.activityName ?: "", eventFlow = flow)) }))
        // The class's new state (booked or free, its spots) comes from the server, as after a waiting-list change.
        presenter.loadEventDetails()
        // Any flow other than EVENT_BOOKED is reported as a cancelled booking.
        dialogFactory.createMessageDialogFromResource(if (flow == Flow.EVENT_BOOKED) R.string.schedule_booked else R.string.schedule_booking_cancelled).show()
    }

    override fun showSubtitle(subtitle: String?) {
        supportActionBar?.subtitle = subtitle
    }

    override fun showNoEvent() {
        // Unlike showEmptyState, this also hides the content, so only the empty view remains.
        visibility(R.id.content, false)
        visibility(R.id.no_content, true)
    }

    override fun showLoadError() {
        visibility(R.id.content, false)
        // The content is hidden so that only the error view is left; hideErrorState hides that
        // view again.
        visibility(R.id.error_state, true)
    }

    override fun hideErrorState() = visibility(R.id.error_state, false)

    override fun showLink(link: String) {
        text(R.id.external_link, link)
        // A tap opens the link in a custom tab through the presenter's external action handler.
        findViewById<View>(R.id.external_link).setOnClickListener { presenter.externalActionHandler.openCustomTab(link) }
    }

    override fun showLockedLink(link: String) {
        text(R.id.external_link, link)
        // A locked link is still shown, since text() made it visible, but it cannot be tapped.
        findViewById<View>(R.id.external_link).isEnabled = false
    }

    override fun hideExternalLink() = visibility(R.id.external_link, false)

    /**
     * The end is the start plus the duration in milliseconds. A 45-minute class (2700 s) ends
     * 2,700,000 ms after its start, and formatDateRange shows the weekday, the date and both
     * times.
     */
    override fun showTime(start: Timestamp, duration: Duration) =
        text(R.id.time, DateUtils.formatDateRange(this, start.toMillis(), start.toMillis() + duration.totalSeconds * 1000L,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY))

    override fun showVirtualBadge() = visibility(R.id.virtual_badge, true)

    override fun showDifficulty(difficulty: Difficulty) = text(R.id.difficulty, difficulty.name)

    override fun showCalories(calories: Int) = text(R.id.calories, calories.toString())

    override fun showActivityDetails() = visibility(R.id.activity_details, true)

    override fun showDetails() = visibility(R.id.details, true)

    /**
     * Uses the same loader view as showLoader, so a hide from either pair hides it for both.
     */
    override fun showSavingProgress() = visibility(R.id.loader, true)

    override fun hideSavingProgress() = visibility(R.id.loader, false)

    override fun showClubName(clubName: String) = text(R.id.club_name, clubName)

    companion object {
        private const val EXTRA_EVENT_GUID = "extra_event_guid"
        private const val EXTRA_CLUB_ID = "extra_club_id"
        private const val EXTRA_EVENT = "extra_event"
        private const val EXTRA_SUBTITLE = "extra_subtitle"

        /** The event is loaded by its guid in the given club. */
        fun createIntent(context: Context, eventGuid: String, clubId: Long): Intent =
            Intent(context, ScheduleEventDetailActivity::class.java).apply {
                // newIntent builds on this, so every intent made here carries the guid and club id
                // that eventGuid and clubId read.
                putExtra(EXTRA_EVENT_GUID, eventGuid)
                putExtra(EXTRA_CLUB_ID, clubId)
            }

        /** The event from the schedule is shown at once, under the schedule's name. */
        fun newIntent(context: Context, event: ScheduleEvent, clubId: Long, scheduleName: String?): Intent =
            createIntent(context, event.eventId, clubId).apply {
                // Extras that getEvent and getSubtitle read; without them both return null.
                putExtra(EXTRA_EVENT, event)
                putExtra(EXTRA_SUBTITLE, scheduleName)
            }
    }
}
