/*
 * Reloads the achievement card whenever a sync finishes by passing the held presenter to
 * updateItems, which refetches asynchronously.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction

class SyncFinishedAction(private val presenter: AchievementCardPresenter) : OnSyncFinishedAction() {
    override fun onSyncFinished() {
        AchievementCardPresenter.updateItems(presenter)
    }
}
