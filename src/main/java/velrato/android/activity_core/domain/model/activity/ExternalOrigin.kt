/*
 * Lists the external sources an activity can come from, each tied to a lowercase technical name
 * used for text form and lookup.
 */
package velrato.android.activity_core.domain.model.activity

import java.util.Locale

/**
 * Enumeration of the possible external sources where activities can come from (e.g. a third-party activity-tracking app)
 */
enum class ExternalOrigin constructor(val technicalName: String) {
    GOOGLE_FIT("google_fit"),
    APPLE_HEALTH_KIT("healthkit"),
    NEO_HEALTH_ONE("neo_health_one"),
    NEO_HEALTH_GO("neo_health_go"),
    NEO_HEALTH_ONYX("neo_health_onyx"),
    NEO_HEALTH_PULSE("neo_health_pulse"),
    FOD_VIDEO("fod_video");

    /**
     * String conversion yields the technical name, for example "healthkit" for APPLE_HEALTH_KIT.
     */
    override fun toString(): String {
        return technicalName
    }

    companion object {

        /**
         * Returns null for null, blank or unknown names; lowercasing with the English locale lets
         * "Google_Fit" resolve to GOOGLE_FIT.
         */
        fun fromTechnicalName(technicalName: String?): ExternalOrigin? {
            if (technicalName.isNullOrBlank()) {
                return null
            }
            val technicalSanitized = technicalName!!.toLowerCase(Locale.ENGLISH)

            return values().firstOrNull { it.technicalName == technicalSanitized }
        }
    }
}
