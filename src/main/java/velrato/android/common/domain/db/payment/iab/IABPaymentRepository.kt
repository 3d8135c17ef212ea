package velrato.android.common.domain.db.payment.iab

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.payment.IABPayment
import javax.inject.Inject

/**
 * Reads the in-app purchases that are stored (by IABPaymentDataMapper) but not yet sent.
 */
class IABPaymentRepository @Inject constructor() {

    /** Payments under the known preference keys; empty values mean already sent. */
    fun getUnsentPayments(): List<IABPayment> = PAYMENT_KEYS.mapNotNull { key ->
        VelratoAppBase.prefs.getString(key, null)?.takeIf { it.isNotEmpty() }?.let { IABPayment(key, it) }
    }

    companion object {
        val PAYMENT_KEYS = listOf("profile.prefs_profile_payment_data", "coach.coach_membership_payment_data")
    }
}
