package velrato.android.features.achievements.presentation.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.injection.InjectorAchievements
import velrato.android.features.achievements.presentation.AchievementBus

import javax.inject.Inject

/**
 * One achievement of the grid; a click publishes it on the achievement bus, which opens its dialog.
 */
class AchievementViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject
    lateinit var achievementBus: AchievementBus

    lateinit var achievement: Achievement

    init {
        InjectorAchievements.createViewComponent(view).injectViewHolder(this)
    }

    fun onItemClick() {
        AchievementBus.achievementSubject.onNext(achievement)
    }
}
