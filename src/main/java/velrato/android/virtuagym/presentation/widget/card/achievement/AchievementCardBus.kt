/*
 * Declares an injectable RxBus subclass whose companion holds one PublishSubject of Achievement
 * values, shared by every instance of the bus.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement

import velrato.android.common.data.RxBus
import velrato.android.features.achievements.domain.model.achievement.Achievement
import rx.subjects.PublishSubject
import javax.inject.Inject

class AchievementCardBus @Inject constructor() : RxBus() {
    companion object {
        val achievementSubject = PublishSubject.create<Achievement>()
    }
}
