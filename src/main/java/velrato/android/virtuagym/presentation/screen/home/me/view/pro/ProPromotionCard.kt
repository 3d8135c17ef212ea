/*
 * Shows a card inviting users to become pro. It is hidden for pro users and for clubs marked
 * non-fitness. initView() reads injected fields, so inject() must run first. initView() then
 * inflates the layout, sets the texts and gradient for logged-in users, and makes the whole card
 * open the pro promotion.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.pro

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.branding.PrimaryDarkColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.widget_pro_promotion_view.view.*
import javax.inject.Inject

internal class ProPromotionCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var primaryDarkColor: PrimaryDarkColor

    /**
     * Example: a non-pro user in a fitness club gives true, while a pro user gives false whatever
     * the club.
     */
    override fun shouldShowCard(): Boolean = (!userDetails.isProUser && !clubFeatures.isNonFitness())

    /**
     * The cast throws ClassCastException if the component found for this view is of another type.
     */
    override fun inject() {
        (Injector.getComponent(this) as DaggerFitnessViewComponent).inject(this)
    }

    override fun initView() {
        val contentView = inflate(context, R.layout.widget_pro_promotion_view, null)
        setContentView(contentView)

        if (userDetails.isLoggedIn) {
            get_pro_title.text = resources.getString(velrato.android.coaching.R.string.become_pro_become_pro)
            get_pro_subtitle.text = resources.getString(R.string.pro_promotion)
            // Clearing the image lets the gradient background set next show through.
            pro_banner.setImageDrawable(null)

            // Runs left to right from the dark primary colour to the primary colour.
            pro_banner.background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(primaryDarkColor.getColor(), primaryColor.getColor())
            )
        }

        // Set outside the login check, so logged-out users can open the promotion too.
        setCardClickListener {
            navigator.openProPromotion(null)
        }
    }
}
