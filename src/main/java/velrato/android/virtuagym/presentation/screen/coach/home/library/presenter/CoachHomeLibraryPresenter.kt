/*
 * Passes the activity browser's result, stamped with the current time, to
 * ActivityBrowserResultSimpleHelper and subscribes so the work runs. Any emitted value is ignored
 * and errors are only logged. The owning fragment clears subscriptions when it is destroyed.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.library.presenter

import android.content.Intent
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import javax.inject.Inject

/** Library tab of the coach home: activities picked in the activity browser are saved. */
class CoachHomeLibraryPresenter @Inject constructor() {

    @Inject lateinit var activityBrowserResultHelper: ActivityBrowserResultSimpleHelper

    val subscriptions = CompositeSubscription()

    fun onActivityBrowserResult(resultCode: Int, data: Intent?) {
        subscriptions.add(activityBrowserResultHelper.handleBrowserResult(resultCode, data, Timestamp.FACTORY.now())
            .subscribe(Action1<Any?> { }, OnErrorLogException()))
    }
}
