/*
 * Drives the support-access settings screen: it loads the current access details, grants access or
 * revokes it, and reports each outcome to the attached View. Each request runs the interactor call
 * on the IO scheduler, switches to the main thread, and hands the result to a small function
 * object that calls back into this presenter's view and showAccessTimestamp. The view must be
 * assigned before any request starts, and every subscription is collected in one
 * CompositeSubscription.
 */
package velrato.android.common.presentation.screen.grantaccess.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.grantaccess.model.SupportAccessInteractor

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GrantAccessSettingsPresenter : ScreenPresenter {

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    /** Same interactor; the screen reads it under this name. */
    val analyticsInteractor: FirebaseAnalyticsInteractor
        get() = firebaseAnalyticsInteractor

    @Inject
    lateinit var supportAccessInteractor: SupportAccessInteractor

    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(message: String)
        fun showLoadError()
        fun showSettings()
        fun hideProgress()
        fun showAccessNotGranted()
        fun showAccessDate(date: Timestamp)
        fun showContent()
        fun showGrantingProgress()
        fun showEmptyState()
        fun showRetry()
        fun showRetryOption()
    }

    /**
     * Late-initialized, so calling any request or handler before assigning it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    @Inject
    constructor()

    /**
     * Shows the date until which support has access, or that no access is granted.
     */
    fun loadGrantAccessDetails() {
        view.showLoader()
        val success = LoadGrantAccessDetailsSuccessFunction(this)
        val error = LoadGrantAccessDetailsErrorFunction(this)
        // Observing on the main thread is what lets the success and error handlers call view
        // methods directly.
        subscriptions.add(supportAccessInteractor.loadSupportAccess()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { error(it) }))
    }

    fun grantAccess() {
        view.showSettings()
        val success = GrantAccessSuccessFunction(this)
        val error = ChangeAccessErrorFunction(this)
        subscriptions.add(supportAccessInteractor.grantAccess()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { error(it) }))
    }

    fun revokeAccess() {
        view.showSettings()
        val success = RevokeAccessSuccessFunction(this)
        val error = ChangeAccessErrorFunction(this)
        // Revocation yields only an ApiResponse with no timestamp, so its success handler shows
        // not-granted without checking a date.
        subscriptions.add(supportAccessInteractor.revokeAccess()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it) }, { error(it) }))
    }

    internal fun showAccessTimestamp(timestamp: Timestamp) {
        // A timestamp that is not in the future means any earlier grant has lapsed, so it is shown
        // as not granted.
        if (timestamp.isInFutureNow) {
            view.showAccessDate(timestamp)
        } else {
            view.showAccessNotGranted()
        }
    }
}
