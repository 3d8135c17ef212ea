/*
 * Forwards each value from an RxJava Action1 callback to the presenter's click handler; the cast
 * throws ClassCastException for any non-Achievement value.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement.presenter

import velrato.android.features.achievements.domain.model.achievement.Achievement
import rx.functions.Action1

class AchievementItemClickedAction<T>(private val presenter: AchievementCardPresenter) : Action1<Any> {
    override fun call(t: Any) {
        AchievementCardPresenter.handleAchievementClicked(presenter, t as Achievement)
    }
}
