/*
 * Runs the explore search screen. It builds the search presenter and its helpers by hand from the
 * activity component, sends every search bar change to the presenter, and shows the presenter's
 * results in a RecyclerView. The presenter answers through the View methods here, which fill the
 * adapter or show the empty-state view. The order matters: the presenter and adapter are created
 * before the presenter gets this activity as its view, so callbacks never reach an uninitialised
 * adapter. Results are observed only while resumed: onResume subscribes and onPause clears the
 * presenter's subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.hideSoftKeyboard
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll
import com.belvevia.certificatetransparency.enableFitsSystemWindows
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchDataMapper
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchRepository
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchInteractor
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListHeaderItem
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.virtuagym.presentation.screen.search.model.RecentSearchInteractor
import velrato.android.virtuagym.presentation.screen.search.presenter.ExploreSearchPresenter
import velrato.android.virtuagym.presentation.widget.card.explore.event.model.EventExploreItemInteractor
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_explore_search.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExploreSearchActivity : FitnessBaseActivity(), ExploreSearchPresenter.View {

  companion object

  /**
   * Assigned by hand in onCreate. The listeners and lifecycle callbacks below all read it, so any
   * use before that assignment throws UninitializedPropertyAccessException.
   */
  @Inject
  internal lateinit var presenter: ExploreSearchPresenter

  @Inject
  lateinit var becomeProController: BecomeProController

  /**
   * Created in onCreate before presenter.view is set, so every presenter callback that fills the
   * list finds it initialised.
   */
  private lateinit var adapter: ExploreSearchResultAdapter

  /**
   * showSearchItems, showListItems and showSearchEmptyState all pass through here. Each call
   * replaces the adapter's whole contents rather than appending to them.
   */
  private fun submitItems(items: List<ListItem>) {
    adapter.setItems(items)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_explore_search)

    // The cast throws ClassCastException at startup if Injector returns any other component type
    // for this activity.
    val fitnessActivityComponent = Injector.getComponent(this) as DaggerFitnessActivityComponent

    // These fields belong to the base activity and are filled from the same component before any
    // screen setup runs.
    sessionHandler = fitnessActivityComponent.applicationComponent.sessionHandler()
    fitnessNavigator = fitnessActivityComponent.createNavigator()
    reviewDialogPresenter = fitnessActivityComponent.createReviewDialogPresenter()
    reminderNotificationController = fitnessActivityComponent.createReminderNotificationController()
    syncBus = SyncBus()
    userDetails = fitnessActivityComponent.createUserDetails()

    // The presenter graph is built by nesting apply blocks, so each helper is fully configured
    // before it is stored on its parent.
    presenter = ExploreSearchPresenter().apply {
      lifecycle = fitnessActivityComponent.lifecycleProvider.get()
      searchInteractor = ExploreSearchInteractor().apply {
        activityBrowserItemRepository = fitnessActivityComponent.createActivityBrowserItemRepository()
        workoutPreviewRetrieveInteractor = fitnessActivityComponent.createWorkoutPreviewRetrieveInteractor()
        challengeRequester = fitnessActivityComponent.createChallengeRequester()
        userDetails = fitnessActivityComponent.createUserDetails()
        resourceRetriever = fitnessActivityComponent.applicationComponent.resourceRetriever()
        clubFeatures = fitnessActivityComponent.createClubFeatures()
        fitnessActivityComponent.createScheduleRetrieveInteractor()
        eventExploreItemInteractor = EventExploreItemInteractor().apply {
          retrieveInteractor = fitnessActivityComponent.createScheduleRetrieveInteractor()
          eventMapper = fitnessActivityComponent.createScheduleEventMapper()
          userDetails = fitnessActivityComponent.createUserDetails()
          clubFeatures = fitnessActivityComponent.createClubFeatures()
        }
        videoOnDemandVideoInteractor = fitnessActivityComponent.createVideoOnDemandVideoInteractor()
        imageLoader = fitnessActivityComponent.createImageLoader()
      }
      navigator = fitnessActivityComponent.createNavigator()
      userDetails = fitnessActivityComponent.createUserDetails()
      activityBrowserResultSimpleHelper = fitnessActivityComponent.createActivityBrowserResultSimpleHelper()
      editableDataSaveInteractor = fitnessActivityComponent.createActivityEditableDataSaveInteractor()
      analyticsInteractor = fitnessActivityComponent.createFirebaseAnalyticsInteractor()
      recentSearchInteractor = RecentSearchInteractor().apply {
        repository = RecentSearchRepository().apply {
          mapper = RecentSearchMapper().apply {
            userDetails = fitnessActivityComponent.createUserDetails()
          }
          userDetails = fitnessActivityComponent.createUserDetails()
        }
        dataMapper = RecentSearchDataMapper()
        mapper = RecentSearchMapper().apply {
          userDetails = fitnessActivityComponent.createUserDetails()
        }
        userDetails = fitnessActivityComponent.createUserDetails()
        clubFeatures = fitnessActivityComponent.createClubFeatures()
        resourceRetriever = fitnessActivityComponent.applicationComponent.resourceRetriever()
      }
      planDefinitionRepository = fitnessActivityComponent.createPlanDefinitionRepository()
      challengeRequester = fitnessActivityComponent.createChallengeRequester()
      activityDefinitionRepository = fitnessActivityComponent.createActivityDefinitionRepository()
    }

    becomeProController = fitnessActivityComponent.createBecomeProController()

    // The toolbar's up button becomes a clear icon, and its elevation follows the list's scroll
    // position.
    setSupportActionBar(toolbar)
    displayCancel(toolbar)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)
    toolbar.addStatusBarPadding()
    list.elevateToolbarOnListScroll(toolbar)

    search_bar.initialize()
    // Every query change, including null, is forwarded unchanged, and the presenter decides what
    // to show.
    search_bar.setListener(object : FixedSearchBar.Listener {
      override fun onQueryChanged(text: String?) {
        presenter.onSearchTextChanged(text)
      }
    })

    // Give the screen a moment before focusing the search input
    lifecycleScope.launch {
      // lifecycleScope cancels this coroutine if the activity is destroyed during the 200 ms wait,
      // so focusInput never runs on a destroyed screen.
      delay(200)
      search_bar.focusInput()
    }

    // The empty state is visible from the start and stays until the presenter delivers items.
    no_content.setContentRes(R.drawable.ic_no_search_results, R.string.explore_search_empty_state)
    no_content.visibility = View.VISIBLE
    setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
    setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

    list.layoutManager = LinearLayoutManager(this)
    list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The keyboard is hidden only when the user starts dragging, not during fling settling or
        // idle changes.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          list.hideSoftKeyboard()
        }
        super.onScrollStateChanged(recyclerView, newState)
      }
    })

    // Header, result and clear-recent rows each get a listener, and all three route actions to the
    // presenter or its navigator.
    adapter = ExploreSearchResultAdapter(headerListener = object : ExploreSearchHeaderItemViewHolder.Listener {
      override fun onShowAllClicked(type: ExploreSearchListHeaderItem.HeaderType) {
        // RECENT headers are not tracked, and the matching branch below does nothing, so tapping
        // "show all" on recents has no effect.
        if (type != ExploreSearchListHeaderItem.HeaderType.RECENT) {
          val parameterBuilder = AnalyticsParameterBuilder()
          // The header type's technicalValue is sent as the content type. A VIDEO header sends
          // VIDEO's technicalValue with ACTION_EXPLORE_SHOW_ALL_CLICK.
          parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, type.technicalValue)
          presenter.analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, parameterBuilder)
        }
        // CLASS, VIDEO and WORKOUT pass the current query to their target screens. CHALLENGE opens
        // search home without it. ACTIVITY starts a new activity flow planned for now, with energy
        // and distance enabled.
        when (type) {
          ExploreSearchListHeaderItem.HeaderType.RECENT -> Unit
          ExploreSearchListHeaderItem.HeaderType.CHALLENGE -> presenter.navigator.openSearchHome()
          // The query is read through presenter.view, which is this activity, so it comes from
          // search_bar.input.
          ExploreSearchListHeaderItem.HeaderType.CLASS -> presenter.navigator.openEventsSearch(presenter.view.getSearchInput())
          ExploreSearchListHeaderItem.HeaderType.VIDEO -> presenter.navigator.openVideoOnDemandOverview(presenter.view.getSearchInput())
          ExploreSearchListHeaderItem.HeaderType.ACTIVITY -> {
            presenter.navigator.openActivityFlow(
                ActivityFlowConfig.Builder().apply {
                  withPlannedFor(Timestamp.now())
                  energyEnabled = true
                  distanceEnabled = true
                }.build()
            )
          }
          ExploreSearchListHeaderItem.HeaderType.WORKOUT -> presenter.navigator.openWorkoutSearch(presenter.view.getSearchInput())
        }
      }
    }, itemListener = object : ExploreSearchResultItemViewHolder.Listener {
      override fun onItemClick(item: ExploreSearchListResultItem) {
        presenter.onSearchResultItemClicked(item)
      }
    }, clearRecentListener =
    object : ExploreSearchClearRecentItemViewHolder.Listener {
      override fun onClearRecentClicked() {
        presenter.onCleanRecentClicked()
      }
    })
    list.adapter = adapter
    list.enableFitsSystemWindows()

    // This is set last, after the list and adapter are ready, so the presenter's callbacks can
    // safely submit items.
    presenter.view = this

    // A null hint leaves the search bar's existing hint in place.
    val searchHint = presenter.searchInteractor.getSearchHint()
    if (searchHint != null) {
      setSearchHint(searchHint)
    }
  }

  override fun onPause() {
    super.onPause()
    // This pairs with observeSearchLiveData in onResume. Clearing here means results emitted while
    // paused are not delivered, and each resume subscribes again.
    presenter.compositeSubscription.clear()
  }

  override fun onResume() {
    super.onResume()
    // Both calls run on every resume, so coming back from any opened screen re-subscribes to
    // search results and logs the screen view again.
    presenter.observeSearchLiveData()
    presenter.analyticsInteractor.trackScreen(AnalyticsScreen.EXPLORE_SEARCH)
  }

  /**
   * This hides the empty state before replacing the list, so old empty text never shows over new
   * results.
   */
  override fun showSearchItems(items: List<ListItem>) {
    no_content.gone()
    submitItems(items)
  }

  override fun hideKeyboard() {
    list.hideSoftKeyboard()
  }

  override fun closeScreen() {
    finish()
  }

  /**
   * If the user asks to upgrade, the request goes back to the presenter with VIDEO_ON_DEMAND as
   * its message type.
   */
  override fun showVideoOnDemandUpsell() {
    becomeProController.showBecomeProDialog(BecomeProController.BecomeProMessageType.VIDEO_ON_DEMAND,
        object : BecomeProController.Listener {
          override fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
            presenter.onUpgradeRequested(messageType)
          }
        })

  }

  /**
   * This works like the video upsell but sends WORKOUT_VIEW as the message type.
   */
  override fun showWorkoutViewUpsell() {
    becomeProController.showBecomeProDialog(BecomeProController.BecomeProMessageType.WORKOUT_VIEW,
        object : BecomeProController.Listener {
          override fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
            presenter.onUpgradeRequested(messageType)
          }
        })
  }

  /**
   * This behaves the same as showSearchItems: it hides the empty state and replaces all items.
   */
  override fun showListItems(items: List<ListItem>) {
    no_content.gone()
    submitItems(items)
  }

  /**
   * A null or blank query shows the generic empty text. Otherwise the query is formatted into
   * explore_search_query_not_found; for "yoga", that string receives "yoga" as its argument.
   */
  override fun showSearchEmptyState(searchQuery: String?) {
    if (searchQuery.isNullOrBlank()) {
      no_content.setText(R.string.explore_search_empty_state)
    } else {
      val noContentText = resources.getString(R.string.explore_search_query_not_found, searchQuery)
      no_content.setText(noContentText)
    }
    // The list is cleared before the empty view is made visible, so stale results never sit under
    // the message.
    submitItems(emptyList())
    no_content.visibility = View.VISIBLE
  }

  /**
   * The search bar's input is returned as it is, with no trimming.
   */
  override fun getSearchInput(): String {
    return search_bar.input
  }

  override fun setSearchHint(text: String) {
    search_bar.setHint(text)
  }

  /**
   * Request 22 is handled only for RESULT_OK with non-null data. Its extra is cast as nullable, so
   * a missing extra reaches the presenter as null. Request 31 is forwarded whatever the result
   * code, and request 30 only on RESULT_OK, even when data is null. Other request codes are
   * ignored here.
   */
  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // Diary was modified
      22 -> {
        if (resultCode == Activity.RESULT_OK && data != null) {
          val diaryModifiedActivitiesData = data.getSerializableExtra(
                  "extra_diary_modified_data"
              ) as DiaryModifiedActivitiesData?
          presenter.onDiaryModified(diaryModifiedActivitiesData)
        }
      }
      // Returned from the activity browser
      31 -> {
        presenter.onActivityBrowserResult(resultCode, data)
      }
      // Returned from the activity detail screen
      30 -> {
        if (resultCode == Activity.RESULT_OK) {
          presenter.onActivityDetailResult(resultCode, data)
        }
      }
    }

    // super runs after the handling above, for every request code, including ones this screen
    // handled.
    super.onActivityResult(requestCode, resultCode, data)
  }
}
