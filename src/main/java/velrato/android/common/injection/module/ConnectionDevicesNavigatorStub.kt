/*
 * Fallback for IConnectionDevicesNavigator: showConnectionDevices opens nothing and only writes a
 * log line saying the application's module supplied no implementation.
 */
package velrato.android.common.injection.module

import velrato.android.common.presentation.navigation.IConnectionDevicesNavigator
import velrato.android.logging.Logger

class ConnectionDevicesNavigatorStub : IConnectionDevicesNavigator {

    override fun showConnectionDevices() {
        Logger.writeLog("No provides method in application's module for: IConnectionDevicesNavigator", null)
    }
}
