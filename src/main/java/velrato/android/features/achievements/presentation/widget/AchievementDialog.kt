/*
 * An OK dialog that presents one achievement through an embedded AchievementBadge, its name and a
 * message. The constructor stores the achievement and sets the title only for achieved ones.
 * initViews then fills the layout named by getContentLayoutId. Achieved entries get their
 * achievedMessage and a localized unlock date. Unachieved ones get their hint and no date line.
 */
package velrato.android.features.achievements.presentation.widget

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.features.achievements.R
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.injection.InjectorAchievements
import kotlinx.android.synthetic.main.dialog_achievement.*

class AchievementDialog : OkDialog {

    private val achievement: Achievement

    constructor(context: Context, achievement: Achievement) : super(context) {
        this.achievement = achievement
        // Only an achieved badge is titled as unlocked; one still in progress shows its hint without it.
        if (achievement.achieved) setTitle(R.string.dialog_achievement_title)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_achievement
    }

    override fun initViews() {
        // The component is looked up through the badge view and injects this dialog, before the
        // badge is bound.
        InjectorAchievements.getComponent(badge).inject(this)

        badge.bindAchievement(achievement)
        name.text = achievement.name

        if (achievement.achieved) {
            message.text = achievement.achievedMessage
        } else {
            message.text = achievement.hint
        }

        if (achievement.achieved) {

            val timestampAchieved = achievement.timestampAchieved
            // Starts from the device's short date format. Today or yesterday replace it with the
            // matching word, so an unlock from yesterday renders the achieved_on string with the
            // "yesterday" text.
            var timeString = DateFormat.getDateFormat(context).format(timestampAchieved.toDate())
            if (timestampAchieved.isToday) {
                timeString = context.resources.getString(R.string.today)
            } else if (timestampAchieved.isYesterday) {
                timeString = context.resources.getString(R.string.yesterday)
            }
            val achievedOn = context.resources.getString(R.string.achieved_on, timeString)
            achieved_on.text = achievedOn
            achieved_on.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so an in-progress achievement leaves no empty row.
            achieved_on.visibility = View.GONE
        }
    }
}
