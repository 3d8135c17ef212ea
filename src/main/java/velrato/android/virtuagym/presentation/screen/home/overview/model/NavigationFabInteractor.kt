/*
 * Builds the list of entries for the floating action menu. Each add method appends one item when
 * its club feature or heart-rate device is enabled, then returns the same list so the calls can be
 * chained. The order in which callers chain them sets the order of the items. The QR scanner entry
 * also needs barcodeAvailable, which only checkBarcodeScannerAvailable sets, so that Single should
 * complete before addQrScanner runs.
 */
package velrato.android.virtuagym.presentation.screen.home.overview.model

import android.content.Context

import com.google.android.gms.vision.barcode.BarcodeDetector

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.neohealth.domain.model.pulse.NeoHealthPulse

import javax.inject.Inject

import rx.Single

class NavigationFabInteractor @Inject constructor() {
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var neoHealthGo: NeoHealthGo
    @Inject
    lateinit var neoHealthPulse: NeoHealthPulse
    @Inject
    lateinit var context: Context

    /**
     * Stays false until a check finds the barcode detector operational. Once it is true, later
     * checks skip building a detector.
     */
    var barcodeAvailable = false

    fun addActivities(items: MutableList<NavigationItem>): MutableList<NavigationItem> {
        if (clubFeatures.isActivityCalendarEnabled) {
            items.add(NavigationItem.ACTIVITIES)
        }
        return items
    }

    fun addQrScanner(items: MutableList<NavigationItem>): MutableList<NavigationItem> {
        if (clubFeatures.isQrCodesEnabled && barcodeAvailable) {
            items.add(NavigationItem.QR_SCANNER)
        }
        return items
    }

    fun addHeartRate(items: MutableList<NavigationItem>): MutableList<NavigationItem> {
        if (neoHealthGo.isEnabled || neoHealthPulse.isEnabled) {
            items.add(NavigationItem.HEART_RATE)
        }
        return items
    }

    fun addProgress(items: MutableList<NavigationItem>): MutableList<NavigationItem> {
        if (clubFeatures.isProgressTrackerEnabled) {
            items.add(NavigationItem.PROGRESS)
        }
        return items
    }

    fun addWorkouts(items: MutableList<NavigationItem>): MutableList<NavigationItem> {
        if (clubFeatures.isAnyPlanFeatureEnabled) {
            items.add(NavigationItem.WORKOUTS)
        }
        return items
    }

    /**
     * Completes with a null value in both branches; the only result is the side effect on
     * barcodeAvailable. The detector is built and released inside the subscription, so nothing is
     * checked until the Single is subscribed.
     */
    fun checkBarcodeScannerAvailable(): Single<Void> {
        if (barcodeAvailable) {
            return Single.just(null)
        } else {
            return Single.create { subscriber ->
                val barcodeDetector = BarcodeDetector.Builder(context).build();
                barcodeAvailable = barcodeDetector.isOperational
                barcodeDetector.release()

                subscriber.onSuccess(null)
            }
        }
    }
}
