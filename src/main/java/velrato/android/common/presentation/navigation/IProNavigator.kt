package velrato.android.common.presentation.navigation

/**
 * Opens the screen where the user can become pro; proFeature says which pro-only feature they
 * tried, or null.
 */
interface IProNavigator {
    fun openProUpgrade(proFeature: Int?)

    /** Opens the pro upgrade for the feature named by the given message string resource. */
    fun showProMessage(messageRes: Int) = openProUpgrade(messageRes)

    fun navigateToBecomePro(messageRes: Int) = openProUpgrade(messageRes)

    fun navigateToPro(messageRes: Int) = openProUpgrade(messageRes)

    fun showMessage(messageRes: Int) = openProUpgrade(messageRes)
}
