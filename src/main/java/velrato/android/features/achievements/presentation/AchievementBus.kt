/*
 * Gives injection an RxBus type whose achievement subject lives in the companion, so every
 * instance shares one stream.
 */
package velrato.android.features.achievements.presentation

import velrato.android.common.data.RxBus
import velrato.android.features.achievements.domain.model.achievement.Achievement
import javax.inject.Inject
import rx.subjects.PublishSubject

class AchievementBus @Inject constructor() : RxBus() {
    companion object {
        /**
         * Created once per class load. A PublishSubject replays nothing, so subscribers see only
         * achievements emitted after they subscribe.
         */
        val achievementSubject: PublishSubject<Achievement> = PublishSubject.create()
    }
}
