/*
 * Fallback for IProgressNavigator: showProgress and showMetricProgress both ignore their input and
 * only log that the application's module supplied no implementation, so no screen opens.
 */
package velrato.android.common.injection.module

import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.logging.Logger

class ProgressNavigatorStub : IProgressNavigator {

    override fun showProgress() {
        Logger.writeLog("No provides method in application's module for: IProgressNavigator", null)
    }

    override fun showMetricProgress(metricType: String) {
        Logger.writeLog("No provides method in application's module for: IProgressNavigator", null)
    }
}
