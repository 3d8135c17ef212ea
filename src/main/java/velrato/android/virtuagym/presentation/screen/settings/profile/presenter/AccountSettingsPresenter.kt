/*
 * Drives the account settings screen. refreshSettingsState picks which option groups and which
 * no-network notice the view shows, from coaching and club features, a developer preference and
 * connectivity. Birthday, gender and physical condition edits go straight to local storage. A
 * weight or distance unit change is written at once, flagged as pending and followed by a queued
 * full sync. If that sync fails the flagged units are flipped back and the error is shown; if it
 * succeeds the flags are cleared and the screen is refreshed. view must be assigned before any
 * method runs, or its lateinit access throws.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.presenter

import com.belvevia.certificatetransparency.onWorkFinished

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.Gender
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType

import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalCondition
import java.util.Calendar
import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class AccountSettingsPresenter @Inject constructor() : ScreenPresenter() {
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var weightConverter: WeightConverter

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: View

    val compositeSubscription = CompositeSubscription()

    /**
     * Each flag is true from a unit change until the end of the sync it queued. queueFullSync's
     * failure handler reads them to know which unit to undo.
     */
    var pendingWeightUnitChange = false
    var pendingDistanceUnitChange = false

    fun refreshSettingsState() {
        // Coaching users never reach the user and act-as-user calls below, so those groups keep
        // whatever state they had before.
        if (userDetails.hasCoachingFeatures()) {
            view.hideSubscriptionOptions()
            view.hideClubOptions()

        } else {
            // The net result is subscription options hidden and club options shown, because the
            // show call comes after the hide.
            if (clubFeatures.isNonFitness()) {
                view.hideSubscriptionOptions()
                view.hideClubOptions()
                view.showClubOptions()
            } else if (VelratoAppBase.prefs.getBooleanWithDefault("dev.act_as_user", false)) {
                view.hideUserOptions()
                view.showActAsUserOptions()
            } else {
                view.showUserOptions()
                view.hideActAsUserOptions()
            }
        }
        if (!networkDetector.isNetworkAvailable) {
            view.showNoNetwork()
        } else {
            view.hideNoNetwork()
        }
        // This runs after every branch above, so when it holds, subscription options end up shown
        // even where a branch hid them.
        if (clubFeatures.isGenderOptionsHidden) {
            view.showSubscriptionOptions()
        }
    }

    fun queueFullSync() {
        syncWorkerManager.appendSync(FitnessSyncWorkerType.FULL_SYNC.type)
            .onWorkFinished({
                // A success clears both flags, including a change that was queued by a separate
                // sync.
                pendingWeightUnitChange = false
                pendingDistanceUnitChange = false
                view.showProgress()
                view.hideProgress()
                refreshSettingsState()
            }, { failure ->
                var message = failure.message
                // With no network the view's own wording replaces the failure's message.
                if (failure.type == SyncWorker.SyncFailure.Type.NO_NETWORK) {
                    message = view.getNoNetworkMessage()
                }
                // Only a pending unit change is undone and reported. A failed sync with no change
                // pending shows nothing.
                if (pendingDistanceUnitChange || pendingWeightUnitChange) {
                    view.showProgress()

                    if (pendingWeightUnitChange) {
                        // The revert flips to the other unit rather than restoring a saved one,
                        // which works because each unit has two values. Example: KG to LBS sets
                        // LBS; on failure weightUnit is LBS, so KG is set back.
                        if (userDetails.weightUnit == WeightUnit.KG) {
                            userDetails.setWeightUnit(WeightUnit.LBS)
                        } else {
                            userDetails.setWeightUnit(WeightUnit.KG)
                        }
                        pendingWeightUnitChange = false
                    }
                    if (pendingDistanceUnitChange) {
                        if (userDetails.distanceUnit == DistanceUnit.KM) {
                            userDetails.setDistanceUnit(DistanceUnit.MILES)
                        } else {
                            userDetails.setDistanceUnit(DistanceUnit.KM)
                        }
                        pendingDistanceUnitChange = false
                    }
                    // A null failure message becomes an empty string.
                    view.showError(message.orEmpty())
                    view.hideProgress()
                    refreshSettingsState()
                }
            })
    }

    fun onHeightClicked() = view.showHeightOptions()
    fun onWeightClicked() = view.showWeightOptions()
    fun onGenderClicked() = view.showGenderOptions()

    /** Profile values are stored locally (marked modified for the next sync) and shown again. */
    fun onBirthdaySelected(calendar: Calendar) { userDetails.setBirthday(calendar); view.hideProgress() }
    fun onGenderSelected(gender: Gender) { userDetails.setGender(gender); view.hideProgress() }
    /**
     * The condition is stored in preferences under its technicalName, not in userDetails, so
     * markModified is called to flag the profile as changed.
     */
    fun onPhysicalConditionSelected(condition: PhysicalCondition) {
        VelratoAppBase.prefs.preferences.edit().putString("profile.physical_condition", condition.technicalName).apply()
        userDetails.markModified()
        view.hideProgress()
    }

    /** A unit change is synced at once behind the loading dialog; queueFullSync undoes it if the sync fails. */
    fun onWeightUnitSelected(weightUnit: WeightUnit) {
        // Choosing the current unit returns here: no write, no pending flag, no sync.
        if (weightUnit == userDetails.getWeightUnit()) return
        userDetails.setWeightUnit(weightUnit)
        pendingWeightUnitChange = true
        // The content is refreshed before the sync so the new unit shows at once. The sync may
        // later revert it.
        view.refreshContent()
        queueFullSync()
    }

    fun onDistanceUnitSelected(distanceUnit: DistanceUnit) {
        if (distanceUnit == userDetails.getDistanceUnit()) return
        userDetails.setDistanceUnit(distanceUnit)
        pendingDistanceUnitChange = true
        view.refreshContent()
        queueFullSync()
    }

    interface View {

        fun refreshContent()

        fun getNoNetworkMessage(): String

        fun showHeightOptions()
        fun showWeightOptions()
        fun showGenderOptions()

        fun showProgress()
        fun hideProgress()

        fun showError(message: String)

        fun showMessage(message: String)

        fun showNoNetwork()

        fun hideNoNetwork()

        fun hideClubOptions()

        fun showClubOptions()

        fun hideSubscriptionOptions()

        fun showSubscriptionOptions()

        fun hideUserOptions()

        fun showUserOptions()

        fun hideActAsUserOptions()

        fun showActAsUserOptions()

    }

}
