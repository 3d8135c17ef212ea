package velrato.android.common.presentation.navigation

/**
 * Opens the overview of connected devices and apps (the app's Navigator implements it).
 */
interface IConnectionDevicesNavigator {
    fun openConnectionOverview() {}

    /** Same screen, under the name the stub overrides. */
    fun showConnectionDevices() = openConnectionOverview()
}
