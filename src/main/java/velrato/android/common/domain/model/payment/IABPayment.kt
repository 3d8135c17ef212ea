package velrato.android.common.domain.model.payment

/**
 * Transport object for payment data, stored under a preference key.
 */
class IABPayment(val prefKey: String, val paymentData: String)
