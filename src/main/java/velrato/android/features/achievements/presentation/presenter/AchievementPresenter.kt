package velrato.android.features.achievements.presentation.presenter

import kotlinx.coroutines.CoroutineScope

import rx.subscriptions.CompositeSubscription

import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.presentation.AchievementBus
import velrato.android.features.achievements.presentation.model.AchievementModel

import javax.inject.Inject

/**
 * Shows the user's achievements and, when the screen was opened for one achievement, that one's
 * dialog.
 */
class AchievementPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var model: AchievementModel

    @Inject
    lateinit var bus: AchievementBus

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    lateinit var view: View

    /** The achievement to open at once; 0 for none. */
    var achievementId: Long = 0

    override val coroutineScope: CoroutineScope
        get() = presenterScope

    val compositeSubscription = CompositeSubscription()

    interface View {
        val achievementId: Long
        fun showTitle()
        fun showAchievements(items: List<Achievement>)
        fun showAchievementDialog(achievement: Achievement)
    }

    suspend fun loadDataAction() {
        val achievements = model.getAchievements()
        view.showAchievements(achievements)
        achievements.firstOrNull { it.achievementId == achievementId }?.let { view.showAchievementDialog(it) }
    }

    /**
     * After the sync queued on resume, the list is shown again with what it brought.
     */
    suspend fun onViewResumedAction() {
        view.showAchievements(model.getAchievements())
    }
}
