/*
 * Maps each external origin to the drawable and the string resource used to show it. Both lookups
 * are when expressions without an else branch. Because of that, a new ExternalOrigin constant will
 * not compile until it is added to each of them.
 */
package velrato.android.ui.activity.domain.model.activity

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.features.ui.activity.R

class ExternalOriginResources {
    companion object {
        fun getIconResource(externalOrigin: ExternalOrigin): Int {
            return when (externalOrigin) {
                ExternalOrigin.GOOGLE_FIT -> R.drawable.ic_google_fit
                ExternalOrigin.APPLE_HEALTH_KIT -> R.drawable.apple_health_icon_noborder
                ExternalOrigin.NEO_HEALTH_ONE -> R.drawable.neo_health_one_thumb
                ExternalOrigin.NEO_HEALTH_GO -> R.drawable.neo_health_go_thumb
                ExternalOrigin.NEO_HEALTH_PULSE -> R.drawable.neo_health_pulse_thumb
                ExternalOrigin.NEO_HEALTH_ONYX -> R.drawable.neo_health_onyx_thumb
                // FOD_VIDEO has no icon and returns 0, which is not a valid resource id, so
                // callers must check for it before loading.
                ExternalOrigin.FOD_VIDEO -> 0
            }
        }

        fun getNameResource(externalOrigin: ExternalOrigin): Int {
            return when (externalOrigin) {
                ExternalOrigin.GOOGLE_FIT -> R.string.google_fit_name
                ExternalOrigin.APPLE_HEALTH_KIT -> R.string.apple_health_name
                ExternalOrigin.NEO_HEALTH_ONE -> R.string.neo_health_one_name
                ExternalOrigin.NEO_HEALTH_GO -> R.string.neo_health_go_name
                ExternalOrigin.NEO_HEALTH_PULSE -> R.string.neo_health_pulse_name
                ExternalOrigin.NEO_HEALTH_ONYX -> R.string.neo_health_onyx_name
                // FOD_VIDEO is labelled with the video on demand title string rather than an
                // origin name.
                ExternalOrigin.FOD_VIDEO -> R.string.video_on_demand_title
            }
        }
    }
}
