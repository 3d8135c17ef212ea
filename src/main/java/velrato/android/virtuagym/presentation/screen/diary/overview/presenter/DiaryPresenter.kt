/*
 * Keeps the diary list as a window of days bounded by firstDay and lastDay, loading it through
 * DiaryItemInteractor and pushing each result to the View. loadDiaryDay replaces the whole window
 * around one day, and loadEarlier and loadLater then grow it by DAYS_PER_LOAD days at either edge.
 * Both edge loads do nothing until a first load has set the bounds. The loading flag is set before
 * each request and cleared on success and on error. Each request is added to subscriptions, which
 * releaseResources swaps for a fresh set.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.presenter

import android.view.Menu
import com.belvevia.certificatetransparency.applySchedulers
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.confirmation.model.ConfirmationTextFactory
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemClickInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemInteractor
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import javax.inject.Inject

/**
 * The diary: days around the opened one, loaded four weeks at a time and extended when the list is
 * scrolled to either end. Changed activities that led here are confirmed.
 */
class DiaryPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var diaryItemInteractor: DiaryItemInteractor
    @Inject lateinit var diaryItemClickInteractor: DiaryItemClickInteractor
    @Inject lateinit var diaryEventItemInteractor: DiaryEventItemInteractor
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var confirmationTextFactory: ConfirmationTextFactory
    @Inject lateinit var activityBrowserResultSimpleHelper: ActivityBrowserResultSimpleHelper

    /**
     * Must be set before any load starts, since every result handler calls it, and reading a
     * lateinit before it is set throws.
     */
    lateinit var view: View

    var subscriptions = CompositeSubscription()
        private set

    /**
     * Inclusive bounds of the days now in the list. Both are null until loadDiaryDay succeeds, and
     * while they are null the edge loads return at once.
     */
    private var firstDay: Timestamp? = null
    private var lastDay: Timestamp? = null
    /**
     * True while a request is in flight. loadEarlier and loadLater skip their work while it is
     * set; loadDiaryDay does not check it.
     */
    private var loading = false

    interface View {
        val modifiedActivitiesData: DiaryModifiedActivitiesData?
        val startDate: Timestamp
        fun clearModifiedData()
        fun showConfirmation(confirmationText: String)
        fun setTitleDate(timestamp: Timestamp?)
        fun scrollToItem(item: ListItem)
        fun showLoader()
        fun hideLoader()
        fun setupTodayMenuItem(menu: Menu?, dayNumber: Int)
        fun replaceItems(items: List<ListItem>)
        fun appendItems(items: List<ListItem>)
        fun prependItems(items: List<ListItem>)
    }

    /** Shows the days around [day] and scrolls to it; activities added on that day are confirmed. */
    fun loadDiaryDay(day: Timestamp, modifiedData: DiaryModifiedActivitiesData?) {
        // The window reaches 28 days either side of the day's start. Opening on the 15th asks for
        // the 15th minus 28 days through the 15th plus 28 days, which is 57 days, because later
        // loads begin the day after end.
        val start = day.startOfDay().plusDays(-DAYS_PER_LOAD)
        val end = day.startOfDay().plusDays(DAYS_PER_LOAD)
        view.showLoader()
        loading = true
        // Passes the opened day and true, where the edge loads pass null and false. The bounds are
        // stored only in the success branch, so a failed load keeps the previous window and its
        // bounds.
        subscriptions.add(diaryItemInteractor.getDiaryItemsForDays(start, end, day, true).applySchedulers().subscribe({ items ->
            loading = false
            firstDay = start
            lastDay = end
            view.hideLoader()
            view.replaceItems(items)
            view.setTitleDate(day)
            // Scrolls to the first DiaryDayItem on the same day. If the result holds no such item,
            // the list does not scroll.
            items.firstOrNull { it is DiaryDayItem && it.timestamp.isSameDay(day) }?.let { view.scrollToItem(it) }
            // A null value or a count of zero shows no confirmation.
            if (modifiedData != null && modifiedData.amountOfActivities > 0) {
                showConfirmation(confirmationTextFactory.describeAddedActivities(modifiedData.amountOfActivities, modifiedData.timestamp))
            }
        }, {
            loading = false
            view.hideLoader()
        }))
    }

    /** Loads the weeks before the first shown day. */
    fun loadEarlier() {
        val first = firstDay ?: return
        if (loading) return
        loading = true
        val start = first.plusDays(-DAYS_PER_LOAD)
        // Asks for the 28 days from firstDay minus 28 through the day before firstDay, so no day
        // already shown is fetched again.
        subscriptions.add(diaryItemInteractor.getDiaryItemsForDays(start, first.plusDays(-1), null, false).applySchedulers().subscribe({
            loading = false
            // firstDay moves only on success, so after an error the next scroll asks for the same
            // range.
            firstDay = start
            view.prependItems(it)
        }, { loading = false }))
    }

    /** Loads the weeks after the last shown day. */
    fun loadLater() {
        val last = lastDay ?: return
        if (loading) return
        loading = true
        val end = last.plusDays(DAYS_PER_LOAD)
        // Runs from the day after lastDay to 28 days after it: again 28 days, with no overlap.
        subscriptions.add(diaryItemInteractor.getDiaryItemsForDays(last.plusDays(1), end, null, false).applySchedulers().subscribe({
            loading = false
            lastDay = end
            view.appendItems(it)
        }, { loading = false }))
    }

    /**
     * An empty text from the factory shows nothing.
     */
    fun showConfirmation(text: String) {
        if (text.isNotEmpty()) view.showConfirmation(text)
    }

    fun markUndoneEventActivitiesDone() {
        // Launched in presenterScope with no result, so the view is not told when it finishes.
        presenterScope.launch { diaryEventItemInteractor.markEventActivitiesInPast3MonthsDone() }
    }

    /** The screen unsubscribed the loads and the row taps' work on pause; fresh sets take those started after (a result, a tap on return). */
    fun releaseResources() {
        // Reset because the dropped requests will never run their handlers to clear it. Without
        // the reset, loadEarlier and loadLater would stay blocked.
        loading = false
        subscriptions = CompositeSubscription()
        diaryItemClickInteractor.subscriptions = CompositeSubscription()
    }

    companion object {
        /**
         * Used on each side of the opened day, and as the length of every edge load.
         */
        private const val DAYS_PER_LOAD = 28
    }
}
