package velrato.android.virtuagym.presentation.widget.card.achievement.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.virtuagym.presentation.widget.card.achievement.AchievementCardBus

/**
 * One achievement of the achievements card; a tap publishes its achievement on the card bus.
 */
class AchievementCardItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var achievement: Achievement? = null

    fun bindClick() {
        setOnClickListener { achievement?.let { AchievementCardBus.achievementSubject.onNext(it) } }
    }
}
