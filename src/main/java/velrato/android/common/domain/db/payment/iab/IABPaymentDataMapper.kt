/*
 * Saves in-app billing payment data to the app preferences under the payment's own key. A payment
 * whose data equals the test-purchase SKU leaves nothing stored.
 */
package velrato.android.common.domain.db.payment.iab

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.payment.IABPayment
import velrato.android.common.domain.model.payment.IABSubscription
import javax.inject.Inject

/**
 * Writes IAB data
 */
class IABPaymentDataMapper @Inject constructor() {

    fun storePayment(payment: IABPayment) {
        // Test purchases are not stored
        if (IABSubscription.TEST_PURCHASED.sku != payment.paymentData) {
            VelratoAppBase.prefs.putString2(payment.prefKey, payment.paymentData)
        }
    }
}
