/*
 * Builds a static promotion from resources: a title, a thumb and a text. A tap on it starts
 * ConnectionOverviewActivity; no data is loaded.
 */
package velrato.android.virtuagym.presentation.widget.card.neohealthpromotion

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity
import velrato.virtuagym.client.android.R

/**
 * Promotes the NeoHealth devices; a tap opens the device connections, where they are set up.
 */
class NeoHealthPromotionView(context: Context, attrs: AttributeSet?) : BaseCardView(context, attrs) {

    override fun setupCard() {
        title = resources.getString(R.string.neo_health_onyx_name)
        showPromotionWithDescription(R.drawable.neo_health_onyx_thumb, R.string.neo_health_promotion_text) {
            // The Intent carries no extras or flags and is started from the card's own context.
            context.startActivity(Intent(context, ConnectionOverviewActivity::class.java))
        }
    }
}
