/*
 * Fills an achievement card view from the achievement repository and reacts to clicks on its
 * items. updateItems fetches all achievements and the in-progress ones concurrently in
 * presenterScope, then updateCardItems sets the title with the achieved count and picks at most
 * four items to show. handleAchievementClicked shows the achievement right away and, when it is
 * new, marks it viewed and then reloads the card. view must be assigned before any of these run,
 * since it is lateinit and every path writes to it.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement.presenter

import kotlinx.coroutines.rx1.await
import velrato.android.coaching.R
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.achievements.domain.db.AchievementDataMapper
import velrato.android.features.achievements.domain.db.AchievementRepository
import velrato.android.features.achievements.domain.db.operation.MarkAchievementViewed
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.achievement.AchievementCardBus
import velrato.android.virtuagym.presentation.widget.card.achievement.view.AchievementCardView
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject
import kotlin.math.min

class AchievementCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var achievementRepository: AchievementRepository
    @Inject lateinit var dataMapper: AchievementDataMapper
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var achievementCardBus: AchievementCardBus
    @Inject lateinit var syncBus: SyncBus

    lateinit var view: AchievementCardView

    val subscriptions = CompositeSubscription()

    companion object {
        fun updateCardItems(presenter: AchievementCardPresenter, allAchievementList: List<Achievement>, overrideAchievementList: List<Achievement>) {
            // Reduce to only completed items
            val achieved = allAchievementList
                .filter { it.achieved }
                .toMutableList()

            // Set header
            presenter.view.setCardTitle(
                presenter.resourceRetriever.getString(R.string.achievements_title) + " (${achieved.size})"
            )

            // Show the first achieved items, then the override items and the other unachieved ones
            val items = achieved.subList(0, min(achieved.size, 3))
            // items is a subList view over achieved, so these additions also go into achieved; the
            // title has already read its size. Example: 5 achieved and 2 overrides give the first
            // 3 achieved, then both overrides, then the remaining unachieved ones, and the trim
            // below keeps 3 achieved plus the first override.
            items.addAll(overrideAchievementList)
            // Unachieved items are matched to overrides by achievementId, so one already added as
            // an override is not added a second time.
            items.addAll(allAchievementList.filter { !it.achieved && overrideAchievementList.none { o -> o.achievementId == it.achievementId } })

            // Trim list to max 4 shown
            val itemsToShow = items.subList(0, min(items.size, 4))

            presenter.view.showAchievements(itemsToShow)
        }

        fun updateItems(presenter: AchievementCardPresenter) {
            presenter.presenterScope.launch {
                // Both queries start before either is awaited, so they run concurrently; if either
                // throws, its await rethrows and the card is not updated.
                val allItemsRequest = async { presenter.achievementRepository.findAll() }
                val overrideItemsRequest = async { presenter.achievementRepository.findInProgress() }

                val allItems = allItemsRequest.await()
                val overrideItems = overrideItemsRequest.await()

                // Runs only after both results have arrived, on the presenterScope coroutine.
                updateCardItems(presenter, allItems, overrideItems)
            }
        }

        fun handleAchievementClicked(presenter: AchievementCardPresenter, achievement: Achievement) {
            if (achievement.isNew()) {
                presenter.presenterScope.launch {
                    MarkAchievementViewed(achievement).run()

                    // The reload starts only after the mark step returns, so the card is rebuilt
                    // after the achievement has been marked viewed.
                    updateItems(presenter)
                }
            }

            // Runs at once without waiting for the launched mark-and-reload, which completes later
            // inside presenterScope.
            presenter.view.showAchievement(achievement)
        }
    }
}
