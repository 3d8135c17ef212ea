/*
 * Callbacks the presenter uses to set the card title, list achievements, open one achievement, or
 * hide the card.
 */
package velrato.android.virtuagym.presentation.widget.card.achievement.view

import velrato.android.features.achievements.domain.model.achievement.Achievement

interface AchievementCardView {
    fun setCardTitle(title: String)
    fun showAchievements(achievements: List<Achievement>)
    fun showAchievement(achievement: Achievement)
    fun hide()
}
