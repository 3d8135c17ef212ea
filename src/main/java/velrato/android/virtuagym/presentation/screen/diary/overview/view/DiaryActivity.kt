/*
 * Shows a scrolling diary of days, starting at a date taken from the launching intent, and hands
 * loading, clicks and results from other screens to an injected DiaryPresenter. The presenter
 * answers through the DiaryPresenter.View methods here, such as replaceItems, appendItems,
 * prependItems, setTitleDate and the loader calls. onCreate must inject first, then attach this
 * activity as the presenter's view, then read and clear the modified-activities extra before the
 * first day is loaded. List changes are posted to the RecyclerView and edit the adapter's own item
 * list in place. onPause ends the presenter's subscriptions and queues a dirty-activity sync.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.widget.ImageView
import android.widget.TextView

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.subscribeSafely
import com.belvevia.certificatetransparency.addStatusBarPadding

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEmptyItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.diary.overview.presenter.DiaryPresenter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryGridLayoutManager
import velrato.virtuagym.client.android.R

import kotlinx.android.synthetic.main.activity_diary.*

import javax.inject.Inject

class DiaryActivity : BaseActivity(), DiaryPresenter.View {

    companion object {
        /**
         * Intent extra keys; the modified-activities extra is read by the getter below and removed
         * by clearModifiedData.
         */
        private val KEY_START_LOAD_DATE = "extra_start_load_date"
        private val KEY_MODIFIED_ACTIVITIES = "extra_diary_modified_data"
        /**
         * Request codes matched in onActivityResult.
         */
        private const val REQ_CODE_GO_TO_DATE = 23
        private const val REQ_CODE_ACTIVITY_BROWSER = 24
    }

    /**
     * Reads the intent on every access, so it returns null once clearModifiedData has removed the
     * extra.
     */
    override val modifiedActivitiesData: DiaryModifiedActivitiesData?
        get() = intent.getSerializableExtra(KEY_MODIFIED_ACTIVITIES) as DiaryModifiedActivitiesData?

    override val startDate: Timestamp
        get() {
            // With no start extra the current time is used, so the diary opens on now.
            val startTime = intent.getLongExtra(KEY_START_LOAD_DATE, System.currentTimeMillis())

            return Timestamp.FACTORY.fromMillis(startTime)
        }

    lateinit var adapter: DiaryAdapter
        private set
    @Inject lateinit var presenter: DiaryPresenter

    /**
     * Must run before anything touches presenter, because the lateinit field throws until the
     * component injects it.
     */
    private fun injectDependencies() {
        val activityComponent = Injector.get(this)
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_diary)

        injectDependencies()

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        // The title starts at the current month; the presenter may later set another one through
        // setTitleDate.
        setTitleDate(Timestamp.FACTORY.now())
        toolbar.addStatusBarPadding()

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        adapter = DiaryAdapter(object : DiaryAdapter.Listener {
            override fun onItemClicked(item: ListItem) {
                // The day's "Add activity" row opens the activity browser for that day.
                if (item is DiaryEmptyItem) presenter.diaryItemClickInteractor.navigator.openActivityBrowser(null, item.timestamp)
                else presenter.diaryItemClickInteractor.onItemClicked(item)
            }

            // Selection is ignored; only clicks do anything.
            override fun onItemSelected(item: ListItem) {}
        })
        list.adapter = adapter
        // The layout manager and the spacing decoration both read the adapter.
        val layoutManager = DiaryGridLayoutManager(this, adapter)
        list.layoutManager = layoutManager
        list.addItemDecoration(DiaryVerticalSpaceItemDecoration(this, adapter))

        list.addOnScrollListener(RecyclerViewScrollListener(this))

        // Must come before the load below, because startDate is read back through presenter.view.
        presenter.view = this

        // The extra is copied before it is cleared, so this first load still gets it while later
        // reads of modifiedActivitiesData return null.
        val modifiedData = modifiedActivitiesData
        clearModifiedData()
        presenter.loadDiaryDay(presenter.view.startDate, modifiedData)

        // Undone event activities are only marked done when the club has the schedule feature.
        if (presenter.clubFeatures.isScheduleEnabled) {
            presenter.markUndoneEventActivitiesDone()
        }
    }

    override fun clearModifiedData() {
        intent.removeExtra(KEY_MODIFIED_ACTIVITIES)
    }

    override fun showConfirmation(confirmationText: String) {
        confirmation_view.setTitle(confirmationText)
        confirmation_view.show()
    }

    /**
     * A null timestamp leaves the title unchanged. A timestamp from the current year gives only
     * the long month name; one from another year gives the month name, a space and the year.
     */
    override fun setTitleDate(timestamp: Timestamp?) {
        if (timestamp != null) {

            val month = DateUtils.getMonthString(timestamp.month, DateUtils.LENGTH_LONG)
            val labelText: String
            if (timestamp.isThisYear) {
                labelText = month
            } else {
                labelText = month + ' ' + timestamp.year
            }
            supportActionBar?.setTitle(labelText)
        }
    }

    override fun scrollToItem(item: ListItem) {
        // Posted so the scroll runs after any item updates already posted to the list.
        list.post {
            list.stopScroll()
            list.scrollToPosition(adapter.items.indexOf(item))
        }
    }

    override fun showLoader() {
        loader.visible()
    }

    override fun hideLoader() {
        loader.gone()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        toolbar.inflateMenu(R.menu.menu_diary_options)

        // Today's day of month is drawn on the menu icon, whatever day the diary shows; the call
        // goes through presenter.view, which is this activity.
        val dayNumber = Timestamp.FACTORY.now().dayOfMonth
        presenter.view.setupTodayMenuItem(menu, dayNumber)

        return super.onCreateOptionsMenu(menu)
    }

    override fun setupTodayMenuItem(menu: Menu?, dayNumber: Int) {
        // Every step is null-safe, so a missing menu, item or view just leaves the icon unset.
        val menuToToday = menu?.findItem(R.id.menu_to_today)
        menuToToday?.setActionView(R.layout.menu_day_number_calendar_branded)
        val dayNumberMenuItemView = menuToToday?.actionView
        val todayDayNumber = dayNumberMenuItemView?.findViewById(R.id.day_number) as TextView?
        todayDayNumber?.text = dayNumber.toString()
        val calendarIcon = dayNumberMenuItemView?.findViewById(R.id.menu_calendar_today) as ImageView?
        calendarIcon?.setOnClickListener(CalendarIconClickListener(this))
    }

    override fun onPause() {
        super.onPause()
        // Order: stop click handling, queue the dirty-activity sync, end the presenter's
        // subscriptions, release its resources, then reset the confirmation view.
        presenter.diaryItemClickInteractor.subscriptions.unsubscribe()
        presenter.syncWorkerManager.appendSync(FitnessSyncWorkerType.ACTIVITY_DIRTY_SYNC.type)
        presenter.subscriptions.unsubscribe()
        presenter.releaseResources()
        confirmation_view.resetState()
    }

    public override fun onResume() {
        super.onResume()
        // Tracked on every resume, not just on creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.DIARY_OVERVIEW)
    }

    override fun finish() {
        super.finish()
        // Sets the exit animation for this screen after the finish call.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun replaceItems(items: List<ListItem>) {
        list.post { adapter.setItems(items) }
    }

    /**
     * New items go in before the existing last item. With 5 items, lastItemPosition is 4, two new
     * items take positions 4 and 5, and the old last item moves to 6. The list must hold at least
     * one item here.
     */
    override fun appendItems(items: List<ListItem>) {
        list.post {
            val currentItems = adapter.items
            // New items go in before the last list item
            val lastItemPosition = currentItems.size - 1
            currentItems.addAll(lastItemPosition, items)
            adapter.notifyItemRangeInserted(lastItemPosition, items.size)
        }
    }

    override fun prependItems(items: List<ListItem>) {
        list.post {
            // Inserts at the top and notifies that range so existing rows shift down without a
            // full rebind.
            val currentItems = adapter.items
            currentItems.addAll(0, items)
            adapter.notifyItemRangeInserted(0, items.size)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode == Activity.RESULT_CANCELED || data == null) return

        when (requestCode) {
            REQ_CODE_GO_TO_DATE -> {
                // A missing timestamp returns quietly; a date chosen this way loads with no
                // modified data.
                val extra = (data.getSerializableExtra("extra_timestamp") ?: return) as Timestamp
                presenter.loadDiaryDay(extra, null)
            }
            // The activity browser (Navigator.openActivityBrowser) answers with request code 31: the pick is saved on
            // its day, which the diary then shows.
            31 -> presenter.subscriptions.add(presenter.activityBrowserResultSimpleHelper.handleBrowserResult(resultCode, data, presenter.view.startDate).subscribeSafely { result ->
                result?.let { presenter.loadDiaryDay(it.day, null) }
            })
            REQ_CODE_ACTIVITY_BROWSER -> {
                // The modified data sits in a nested bundle; any missing step ends handling
                // without a reload.
                if (!data.hasExtra("extra_flow_data")) return
                val extra = data.getBundleExtra("extra_flow_data") ?: return
                val modifiedData = extra.getSerializable("extra_diary_modified_data") as DiaryModifiedActivitiesData? ?: return

                // Reloads the day the change was made on, passing the change along.
                presenter.loadDiaryDay(modifiedData.timestamp, modifiedData)

                val flow = modifiedData.eventFlow
                // Only booked or cancelled event flows show a confirmation; other flows just
                // reload.
                if (flow == Flow.EVENT_BOOKED) {
                    presenter.showConfirmation(presenter.confirmationTextFactory.describeJoinedEvent(modifiedData.eventName, modifiedData.timestamp))
                } else if (flow == Flow.EVENT_CANCELLED) {
                    presenter.showConfirmation(presenter.confirmationTextFactory.describeCancelledEvent(modifiedData.eventName, modifiedData.timestamp))
                }
            }
        }
    }
}
