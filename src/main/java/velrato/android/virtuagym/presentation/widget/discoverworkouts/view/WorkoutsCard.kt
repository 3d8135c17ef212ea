/*
 * Shows a horizontal list of workout previews on a card and sends taps to workout detail, the
 * workout browser, history or an upgrade prompt. setupViews builds the presenter and its
 * collaborators by hand from the Dagger component. onContentShown inflates the list, creates the
 * adapter and only then attaches this view to the presenter. The presenter then pushes results
 * back through setItems, showEmpty, showMessage and hideProgress. refreshContent fetches remote
 * config and starts a coroutine load. inExploreMode chooses the top action button, whether clicks
 * are logged to analytics and what isAttached returns.
 */
package velrato.android.virtuagym.presentation.widget.discoverworkouts.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.internal.Preconditions
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.plandefinition.UnusedPlanDefinitionRepository
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.injection.module.ViewModule_ProvidesAppCompatActivityFactory
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.adapter.workoutcompact.CompactWorkoutAdapter
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper
import velrato.android.virtuagym.presentation.screen.workout.history.model.WorkoutHistoryModel
import velrato.android.virtuagym.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanModel
import velrato.android.virtuagym.presentation.widget.discoverworkouts.model.DiscoverWorkoutsInteractor
import velrato.android.virtuagym.presentation.widget.discoverworkouts.presenter.WorkoutsCardPresenter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.widget_collection_view.view.*
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Acts as both the content widget and the presenter's View, so the presenter drives the list,
 * empty state and promotion content through the overrides below.
 */
class WorkoutsCard(context: Context, attrs: AttributeSet) : ContentBaseWidget(context, attrs), WorkoutsCardPresenter.View {

    @Inject
    lateinit var cardPresenter: WorkoutsCardPresenter
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var becomeProController: BecomeProController
    @Inject
    lateinit var firebeRemoteConfigInteractor: FirebaseRemoteConfigInteractor

    lateinit var adapter: CompactWorkoutAdapter
    /**
     * Defaults to false, which gives the history button and no analytics logging. setupButton
     * reads it once during onContentShown, so it must be set before content is shown to take
     * effect.
     */
    var inExploreMode: Boolean = false

    /**
     * Reports the explore flag as the attached state instead of anything about the view hierarchy.
     */
    override fun isAttached(): Boolean = inExploreMode

    // region Widget lifecycle

    override fun setupViews() {
        // The cast is needed to reach applicationComponent and viewModule. It throws
        // ClassCastException if the injector returns another component type.
        val component = Injector.fitnessViewComponent(this) as DaggerFitnessViewComponent
        // checkNotNull throws NullPointerException with this message if the component yields null.
        accentColor = Preconditions.checkNotNull(component.applicationComponent.accentColor(), "Cannot return null from a non-@Nullable component method")
        // Each collaborator is assigned to the presenter before the presenter is published to
        // cardPresenter further down.
        val presenter = WorkoutsCardPresenter()
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(component.viewModule)
        val interactor = DiscoverWorkoutsInteractor()
        val repository = UnusedPlanDefinitionRepository()
        repository.planDefinitionDataMapper = component.planDefinitionDataMapper()
        interactor.planDefinitionRepository = repository
        val mapper = WorkoutPreviewListItemMapper()
        mapper.resourceRetriever = Preconditions.checkNotNull(component.applicationComponent.resourceRetriever(), "Cannot return null from a non-@Nullable component method")
        interactor.workoutPreviewListItemMapper = mapper
        interactor.userDetails = component.userDetails()
        interactor.clubFeatures = component.clubFeatures()
        presenter.interactor = interactor
        val currentWorkoutPlanModel = CurrentWorkoutPlanModel()
        currentWorkoutPlanModel.repository = component.workoutHistoryItemRepository()
        currentWorkoutPlanModel.userDetails = component.userDetails()
        presenter.navigator = component.navigator()
        presenter.userDetails = component.userDetails()
        val workoutHistoryModel = WorkoutHistoryModel()
        workoutHistoryModel.repository = component.workoutHistoryItemRepository()
        ActivityDataMapper().activityDefinitionRepository = component.activityDefinitionRepository()
        workoutHistoryModel.userDetails = component.userDetails()
        presenter.workoutHistoryModel = workoutHistoryModel
        ViewModule_ProvidesAppCompatActivityFactory.providesAppCompatActivity(component.viewModule)
        presenter.analyticsInteractor = component.firebaseAnalyticsInteractor()
        // cardPresenter is first assigned here. Reading it before setupViews runs throws
        // UninitializedPropertyAccessException.
        cardPresenter = presenter
        userDetails = component.userDetails()
        clubFeatures = component.clubFeatures()
        becomeProController = component.becomeProController()
        // Created directly rather than taken from the component, unlike the other injected fields.
        firebeRemoteConfigInteractor = FirebaseRemoteConfigInteractor()
    }

    override fun refreshContent() {
        with(cardPresenter) {
            // Inside with, this resolves to the presenter's own config interactor, not this card's
            // field.
            firebaseRemoteConfigInteractor.fetchConfig()
            // launch returns at once. Results arrive later through setItems, showEmpty or
            // showMessage on this view.
            scope.launch { loadData(false) }
        }
    }

    /**
     * Here hideLoading opens the become-pro dialog. The click handler calls it for pro-only items.
     * An upgrade request forwards the message type's translation to the navigator.
     */
    override fun hideLoading() {
        becomeProController.showBecomeProDialog(BecomeProController.BecomeProMessageType.WORKOUT_VIEW, object : BecomeProController.Listener {
            override fun onUpgradeRequested(messageType: BecomeProController.BecomeProMessageType) {
                cardPresenter.navigator.showUpgradePlanDialog(messageType.translation)
            }
        })
    }

    override fun onContentShown() {
        // Inflating with a null root leaves layout params to be applied when setContentView adds
        // the view.
        val collection = View.inflate(context, R.layout.widget_collection_view, null)
        setContentView(collection)
        resetContentPadding()

        // list comes from the synthetic import of widget_collection_view, which resolves because
        // the inflated layout is now this widget's content.
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.addItemDecoration(HorizontalSpaceItemDecoration(resources.getDimensionPixelSize(velrato.android.coaching.R.dimen.content_spacing)))

        // The adapter must exist before attach below, because the presenter's callbacks setItems
        // and clearItems dereference it.
        adapter = CompactWorkoutAdapter(object : CompactWorkoutAdapter.Listener {
            override fun onWorkoutPreviewClick(item: WorkoutPreviewListItem) {
                val presenter = cardPresenter
                if (inExploreMode) {
                    val builder = AnalyticsParameterBuilder()
                    builder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "workout")
                    presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_EXPLORE_ITEM_CLICK, builder)
                }
                // Non-pro users get the upgrade prompt for pro-only workouts
                if (!presenter.userDetails.isPro() && item.isProOnly) {
                    // For example, a non-pro user tapping an item with isProOnly true gets the
                    // upgrade dialog. A pro user tapping the same item opens its detail.
                    presenter.view.hideLoading()
                } else {
                    // Opens detail by the plan's local id, stamped with the current time.
                    presenter.navigator.openWorkoutDetail(item.planDefinitionLocalId, Timestamp.now())
                }
            }
        })
        list.adapter = adapter

        setupButton()

        // Attached last so that the adapter, list and button are ready when the presenter starts
        // calling back.
        cardPresenter.attach(this)
        setTitle(resources.getString(R.string.workouts))
    }

    override fun hasContent(): Boolean {
        // A user with coaching features but no coach client gets false whatever the club settings
        // are. Every other user gets the club's isAnyPlanFeatureEnabled flag.
        return if (!userDetails.hasCoachClient() && userDetails.hasCoachingFeatures()) {
            false
        } else clubFeatures.isAnyPlanFeatureEnabled
    }

    /**
     * Explore mode shows "show all" with analytics logging and opens the browser. Otherwise the
     * button opens workout history.
     */
    fun setupButton() {
        if (inExploreMode) {
            showTopActionRes(velrato.android.coaching.R.string.show_all, View.OnClickListener {
                val presenter = cardPresenter
                if (inExploreMode) {
                    val builder = AnalyticsParameterBuilder()
                    builder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "workout")
                    presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, builder)
                }
                presenter.navigator.openWorkoutBrowser(Timestamp.now())
            })
        } else {
            showTopActionRes(R.string.history, View.OnClickListener { cardPresenter.navigator.openWorkoutHistory() })
        }
    }

    // region Lifecycle

    fun refreshData() {
        // Only refetches remote config. Unlike refreshContent, it starts no data load.
        cardPresenter.firebaseRemoteConfigInteractor.fetchConfig()
    }

    // region View implementations

    override fun setItems(items: List<ListItem>) {
        // Copying into a new mutable list lets clearItems empty the adapter without touching the
        // caller's list.
        adapter.items = items.toMutableList()
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(stringResId: Int) {
        // The promotion's action opens the workout browser, the same target as "show all".
        showPromotionContent(R.drawable.ic_workouts_promotion, stringResId, View.OnClickListener { cardPresenter.navigator.openWorkoutBrowser(Timestamp.now()) }, true)
    }

    /**
     * The empty state reuses the promotion layout with the no-content text.
     */
    override fun showEmpty() = showMessage(R.string.workout_card_no_content)

    override fun clearItems() = adapter.items.clear()

    override fun hideProgress() {
        // Switches the widget to its content state once the presenter finishes loading.
        showContent()
    }

}
