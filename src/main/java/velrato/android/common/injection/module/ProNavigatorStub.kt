/*
 * Fallback for IProNavigator: openProUpgrade ignores codeReference, including null, and only logs
 * that the application's module supplied no implementation.
 */
package velrato.android.common.injection.module

import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.logging.Logger

class ProNavigatorStub : IProNavigator {
    override fun openProUpgrade(codeReference: Int?) {
        Logger.log("No provides method in application's module for: IProNavigator")
    }
}
