/*
 * Logs the time elapsed since the interactor's queryStartTime, then returns only the ActivityInfo
 * values from the zipped results, as a list cast to R.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.logging.Logger
import rx.functions.FuncN

internal class FindActivitiesZipFunction<R : Any>(val interactor: ActivityPlayerRetrieveInteractor) : FuncN<R> {

    override fun call(vararg args: Any?): R {
        val endTime = System.currentTimeMillis()
        Logger.d("Query time : " + (endTime - interactor.queryStartTime) + "ms")

        // Null and non-ActivityInfo values are dropped, so the list can be shorter than args.
        return args.toList()
                .filterIsInstance<ActivityInfo>()
                .toList() as R
    }
}
