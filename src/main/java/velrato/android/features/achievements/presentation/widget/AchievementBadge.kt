/*
 * A square badge view that shows one achievement in one of two states. Construction inflates the
 * layout and injects the image loader, brand color and platform URL. The view stays blank until
 * bindAchievement is called. An achieved entry loads its definition's thumbnail from the static
 * host. An unachieved one draws a progress chart in the primary color, with the progress number
 * beside it.
 */
package velrato.android.features.achievements.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.invisible
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.features.achievements.R
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.injection.InjectorAchievements
import kotlinx.android.synthetic.main.widget_achievement_badge.view.*
import javax.inject.Inject

class AchievementBadge : RelativeLayout {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var platformUrl: PlatformUrl

    /**
     * Set only by bindAchievement, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var achievement: Achievement

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), R.layout.widget_achievement_badge, this)

        // Runs after inflation and before any bind, so the injected fields exist by the time
        // bindAchievement uses them.
        InjectorAchievements.getComponent(this).inject(this)
    }

    fun bindAchievement(achievement: Achievement) {
        this.achievement = achievement

        // Each branch sets the visibility of all five child views, so rebinding the same badge to
        // an achievement in the other state fully switches its look.
        if (achievement.achieved) {
            thumb.visibility = View.VISIBLE

            chart_background.invisible()
            chart_progress.invisible()
            percentage.invisible()
            percentage_sign.invisible()

            imageLoader
                .load("${platformUrl.getHostnameStatic()}/images/achievements/${if (this.achievement.achieved) this.achievement.definition.thumb else "not_achieved.png"}")
                .into(thumb)

        } else {
            // One value feeds both the chart and the label: a progress of 42 becomes 42f on
            // chart_progress and the text "42".
            val progress = achievement.currentGoalProgress

            chart_background.visible()
            chart_progress.visible()
            percentage.visible()
            percentage_sign.visible()
            thumb.visibility = View.INVISIBLE

            chart_progress.setProgress(progress.toFloat())
            chart_progress.setColor(primaryColor.getColor())
            percentage.text = progress.toString()
        }
    }

    // Keeps the badge square by using the width for both dimensions
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed in place of the height spec, so the height is measured under
        // the width's constraints.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
