package velrato.android.virtuagym

/**
 * App enums for flags for features in development.
 */
enum class DevFeatures(val isEnabled: Boolean = Helper.defaultEnabled()) {
    /**
     * The enum has no constants yet; the semicolon is required before the nested object.
     */
    ;

    /**
     * Helper class holding the default value determination logic.
     */
    object Helper {
        /**
         * Determine if features are enabled by default for this build of the app and flavour.
         * Features are disabled by default.
         */
        fun defaultEnabled(): Boolean {
            // Evaluated for non-production builds (alpha version or specific flavours), but not used for the default
            @Suppress("UNUSED_VARIABLE")
            val notProductionOrReleaseFlavour =
                    "9.6.8".contains("alpha") ||
                false ||
                BuildFlavourConfig.flavour == "coaching" ||
                BuildFlavourConfig.flavour == "virtuagym"
            // The flag computed above does not affect the result; every feature defaults to
            // disabled.
            return false
        }
    }
}
