/*
 * Shows up to four of the user's achievements on a card and opens a dialog for one that is
 * clicked. inject builds the presenter by hand, wiring a repository and its mappers, buses and
 * values taken from the view component. initCardContent then inflates the layout and links the
 * presenter back to this view. When the club has the activity calendar enabled, it subscribes to
 * sync-finished and click events and starts the first load. The presenter answers through the
 * AchievementCardView methods, and its subscriptions are cleared when the card leaves the window.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import dagger.internal.Preconditions

import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.circle.BrandAwareCircle
import velrato.android.features.achievements.domain.db.AchievementDataMapper
import velrato.android.features.achievements.domain.db.AchievementRepository
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.domain.model.achievement.AchievementMapper
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper
import velrato.android.features.achievements.presentation.widget.AchievementBadge
import velrato.android.features.achievements.presentation.widget.AchievementDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.widget.card.achievement.AchievementCardBus
import velrato.android.virtuagym.presentation.widget.card.achievement.presenter.AchievementCardPresenter
import velrato.android.virtuagym.presentation.widget.card.achievement.presenter.SyncFinishedAction
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.widget_achievements.view.achievements
import kotlinx.coroutines.launch

class AchievementCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), AchievementCardView {

    @Inject
    lateinit var presenter: AchievementCardPresenter

    override fun setCardTitle(title: String) {
        setTitle(title)
    }

    override fun inject() {
        // The cast requires the view component to be this concrete class, because its
        // applicationComponent, viewModule and accessors are used below.
        val component = Injector.getViewComponent(this) as DaggerFitnessViewComponent

        // checkNotNull throws with this message if the component returns null, so a missing accent
        // color fails here.
        accentColor = Preconditions.checkNotNull(
            component.applicationComponent.accentColor(),
            "Cannot return null from a non-@Nullable component method"
        )

        // The presenter is built field by field rather than injected, and the card only uses it
        // once it is assigned at the end.
        val presenter = AchievementCardPresenter()
        presenter.lifecycle = ViewModule_ProvidesLifecycleFactory.providesLifecycle(component.viewModule)

        val repository = AchievementRepository()
        val mapper = AchievementMapper()
        mapper.instanceMapper = AchievementInstanceMapper()
        mapper.definitionMapper = AchievementDefinitionMapper()
        // The mapper is given both sub-mappers before it is handed to the repository.
        repository.mapper = mapper
        presenter.achievementRepository = repository

        presenter.dataMapper = AchievementDataMapper()
        presenter.resourceRetriever = Preconditions.checkNotNull(
            component.applicationComponent.resourceRetriever(),
            "Cannot return null from a non-@Nullable component method"
        )
        presenter.achievementCardBus = AchievementCardBus()
        presenter.syncBus = SyncBus()
        presenter.navigator = component.navigator()
        presenter.clubFeatures = component.clubFeatures()

        // Assigning last means the lateinit field never holds a half-wired presenter.
        this.presenter = presenter
    }

    override fun initCardContent() {
        val view = View.inflate(context, R.layout.widget_achievements, null)
        setContentView(view)
        // Reading presenter here requires inject to have run first, or the lateinit access throws.
        val providePresenter = presenter
        showFooterButton(
            resources.getString(velrato.android.coaching.R.string.show_all),
            OnClickListener { v -> presenter.navigator.openAchievementOverview(0L) }
        )

        providePresenter.view = this
        // If clubFeatures is null, nothing is subscribed or loaded and the card stays visible;
        // otherwise the calendar flag chooses between loading and hiding.
        providePresenter.clubFeatures?.let {
            if (it.isActivityCalendarEnabled) {
                // Both subscriptions go into the presenter's list so that onDetachedFromWindow can
                // clear them.
                providePresenter.subscriptions.add(providePresenter.syncBus.subscribeSyncFinished(SyncFinishedAction(providePresenter)))
                // Each clicked value from the bus is cast to Achievement and handled in the
                // presenter's coroutine scope.
                providePresenter.subscriptions.add(providePresenter.achievementCardBus.subscribe(AchievementCardBus.achievementSubject) { achievement ->
                    providePresenter.scope.launch {
                        AchievementCardPresenter.handleAchievementClicked(providePresenter,
                            achievement as Achievement
                        )
                    }
                })
                providePresenter.scope.launch { AchievementCardPresenter.updateItems(providePresenter) }
            } else {
                providePresenter.view.hide()
            }
        }
    }

    override fun onCardCreated() {}

    override fun shouldShowCard(): Boolean = true
    /**
     * Worked examples: two items give itemsToLoad 1 and fill children 0 and 1; six items are
     * capped at 3 and fill children 0 to 3; an empty list gives -1, so 0..-1 runs no iterations.
     * Children past the list size are left as they were.
     */
    override fun showAchievements(items: List<Achievement>) {
        // At most four items are shown, one per child of the achievements layout
        var itemsToLoad = items.size - 1
        if (items.size > 3) {
            itemsToLoad = 3
        }
        for (i in 0..itemsToLoad) {
            val itemView: AchievementCardItemView =
                achievements.getChildAt(i) as AchievementCardItemView
            val achievement = items[i]
            itemView.achievement = achievement
            itemView.visibility = View.VISIBLE
            itemView.bindClick()
            val achievementBadge: AchievementBadge = itemView.findViewById(R.id.badge)
            itemView.achievement?.let { achievementBadge.bindAchievement(it) }
            val achievementTitle: TextView = itemView.findViewById(R.id.achievement_name)
            achievementTitle.text = itemView.achievement!!.name
            // Both branches set the indicator's visibility, because the same child views are
            // reused on every call.
            if (itemView.achievement!!.isNew()) {
                val newIndicator: BrandAwareCircle = itemView.findViewById(R.id.new_indicator)
                newIndicator.visibility = View.VISIBLE
            } else {
                val newIndicator: BrandAwareCircle = itemView.findViewById(R.id.new_indicator)
                newIndicator.visibility = View.GONE
            }
        }

    }

    override fun showAchievement(achievement: Achievement) {
        // Each call creates and shows a new dialog.
        AchievementDialog(context, achievement).show()
    }

    override fun hide() {
        // GONE removes the card from layout as well as hiding it.
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.subscriptions.clear()
    }
}
