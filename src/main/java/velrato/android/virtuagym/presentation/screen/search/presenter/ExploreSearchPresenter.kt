package velrato.android.virtuagym.presentation.screen.search.presenter

import android.content.Intent
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import velrato.android.virtuagym.domain.api.challenge.ChallengeRequester
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.virtuagym.presentation.screen.search.model.RecentSearchInteractor
import velrato.android.virtuagym.presentation.widget.weekschedule.model.WeekDiaryBus
import javax.inject.Inject

/**
 * The explore search: with an empty query it shows the recent searches of the club, else the results of
 * ExploreSearchInteractor (classes, videos, activities, workouts, challenges; published through its live
 * data, observed while the screen is resumed). A result tap is remembered as a recent search and opens the
 * result (searchResultItemClicked); activities added from the results are saved on their day.
 */
class ExploreSearchPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showSearchItems(items: List<ListItem>)
        fun hideKeyboard()
        fun closeScreen()
        fun showVideoOnDemandUpsell()
        fun showWorkoutViewUpsell()
        fun showListItems(items: List<ListItem>)
        fun showSearchEmptyState(searchQuery: String?)
        fun getSearchInput(): String
        fun setSearchHint(text: String)

        /** Recent searches; null or none shows the empty state. */
        fun showRecentSearches(items: List<ListItem>?) {
            if (items.isNullOrEmpty()) showSearchEmptyState(null) else showListItems(items)
        }

        /** A pro-only video was tapped by a user without pro. */
        fun showUpgradeToPro() = showVideoOnDemandUpsell()
    }

    @Inject lateinit var searchInteractor: ExploreSearchInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var activityBrowserResultSimpleHelper: ActivityBrowserResultSimpleHelper
    @Inject lateinit var editableDataSaveInteractor: ActivityEditableDataSaveInteractor
    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var recentSearchInteractor: RecentSearchInteractor
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var challengeRequester: ChallengeRequester
    @Inject lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    lateinit var view: View

    /** Cleared when the screen pauses; observeSearchLiveData adds the live data observation again on resume. */
    val compositeSubscription = CompositeSubscription()

    /** The query last typed; null or blank means the recent searches are shown. */
    var searchQuery: String? = null

    /** Observes the search results while the screen is resumed (the observation ends with compositeSubscription). */
    fun observeSearchLiveData() {
        val observer = Observer<ExploreSearchInteractor.Result> { result ->
            // Results of an earlier query may still arrive after the field was emptied.
            if (searchQuery.isNullOrBlank()) {
                return@Observer
            }
            if (result.items.isEmpty()) {
                view.showSearchEmptyState(searchQuery)
            } else {
                view.showSearchItems(result.items)
            }
        }
        searchInteractor.resultLiveData.observeForever(observer)
        compositeSubscription.add(Subscriptions.create { searchInteractor.resultLiveData.removeObserver(observer) })

        if (searchQuery.isNullOrBlank()) {
            scope.launch { loadRecentSearches() }
        }
    }

    suspend fun loadRecentSearches() {
        view.showRecentSearches(recentSearchInteractor.getListItems())
    }

    fun onSearchTextChanged(text: String?) {
        scope.launch { searchTextChanged(text) }
    }

    fun onCleanRecentClicked() {
        scope.launch { cleanRecentSearches() }
    }

    fun onSearchResultItemClicked(item: ExploreSearchListResultItem) {
        view.hideKeyboard()
        scope.launch { searchResultItemClicked(item) }
    }

    /** An activity result: opens the activity's detail, from where it can be added to the diary. */
    fun showResultType2(item: ExploreSearchListResultItem) {
        navigator.openActivityDetail(item.remoteId ?: 0L, ActivityFlowConfig.Builder().build())
    }

    /** A workout result: its detail, or the pro upsell for a pro workout and a user without pro. */
    fun showResultType3(item: ExploreSearchListResultItem) {
        if (item.isPro && !userDetails.isProUser()) {
            view.showWorkoutViewUpsell()
        } else {
            navigator.openWorkoutDetail(item.localId ?: 0L, Timestamp.now())
        }
    }

    /** A challenge result: its detail. */
    fun showResultType4(item: ExploreSearchListResultItem) {
        item.remoteId?.let { navigator.openChallengeDetail(it) }
    }

    fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
        navigator.navigateToPro(messageType.translation)
    }

    /** The diary was changed from a screen opened here; the week views refresh. */
    @Suppress("UNUSED_PARAMETER")
    fun onDiaryModified(diaryModifiedActivitiesData: DiaryModifiedActivitiesData?) {
        WeekDiaryBus.weekUpdateSubject.onNext(null)
    }

    /** Saves the activities chosen in the activity browser on their day. */
    fun onActivityBrowserResult(resultCode: Int, data: Intent?) {
        compositeSubscription.add(
            activityBrowserResultSimpleHelper.handleBrowserResult(resultCode, data, Timestamp.now()).subscribe({ result ->
                result?.let { loadActivitiesForDay(it.day, it.activities.size) }
            }, { error -> Logger.recordException(error) })
        )
    }

    /** The activity detail returned an activity to add: it is saved on its planned day (else today). */
    @Suppress("UNUSED_PARAMETER")
    fun onActivityDetailResult(resultCode: Int, data: Intent?) {
        val editableData = data?.getSerializableExtra("extra_editable_data") as? ActivityEditableData ?: return
        val day = editableData.flowConfig.plannedFor ?: Timestamp.now()
        val onSaved = ExploreSearchReloadDayOnActivitySaved(this, day)
        compositeSubscription.add(
            editableDataSaveInteractor.saveAsNewActivityOnDayForActiveUser(editableData, day).subscribe({ activity ->
                onSaved.invoke(activity)
            }, { error -> Logger.recordException(error) })
        )
    }

    /** Activities were added on [day]: the week views reload that week. */
    fun loadActivitiesForDay(day: Timestamp, addedCount: Int) {
        Logger.d("ExploreSearch: $addedCount activities added on " + day.toDate())
        WeekDiaryBus.weekUpdateSubject.onNext(null)
    }
}
