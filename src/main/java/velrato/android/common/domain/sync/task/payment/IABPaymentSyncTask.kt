/*
 * Uploads in-app payment data held in two preference entries to the server and clears each entry
 * once the server accepts it. The inner SyncIABPayments builds one IABPayment per non-empty entry,
 * issues a put for each, and reports the outcome to the subscriber through OnSuccessLogTime or
 * OnSyncError.
 */
package velrato.android.common.domain.sync.task.payment

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.iabpayment.requestbody.IABPaymentJsonRequestBody
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.common.domain.db.payment.iab.IABPaymentRepository
import velrato.android.common.domain.model.payment.IABPayment
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class IABPaymentSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var iabPaymentRepository: IABPaymentRepository
    @Inject lateinit var iabPaymentRequester: IABPaymentRequester
    @Inject lateinit var iabPaymentDataMapper: IABPaymentDataMapper

    /**
     * Nothing runs until the returned Single is subscribed, because Single.create defers to
     * SyncIABPayments.call, and each subscription reads the preferences again.
     */
    override fun sync(): Single<Number> {
        Logger.d("Run iab payment sync task")
        return Single.create(SyncIABPayments())
    }

    inner class SyncIABPayments : Single.OnSubscribe<Number> {
        override fun call(singleSubscriber: SingleSubscriber<in Number>) {
            val onFinished = OnSuccessLogTime<Any>(singleSubscriber, "iab payment sync task finished")
            val onSyncError = OnSyncError(singleSubscriber)

            // Each key is where the data is read from and, through IABPayment.prefKey, where it is
            // cleared later; a null or empty value maps to null and is dropped by filterNotNull.
            val tempIABPayments = listOf("profile.prefs_profile_payment_data", "coach.coach_membership_payment_data").map { key ->

                val value: String? = VelratoAppBase.prefs.getString(key, null)

                value?.takeIf { it.isNotEmpty() }?.let {
                    IABPayment(key, it)
                }
            }.filterNotNull()

            ViewRxDataHelpers.zipAll(tempIABPayments
                    // Each stored payment is sent to the server; its stored data is cleared once the server accepts it.
                    .map { tempIABPayment ->
                        iabPaymentRequester.put(IABPaymentJsonRequestBody(tempIABPayment.paymentData)).map { apiResponse ->
                            if (apiResponse.isSuccess) {
                                // Storing an empty string is enough to skip this entry on the next
                                // run, since empty values are filtered out above; a failed
                                // response keeps the data for a retry.
                                VelratoAppBase.prefs.putString(tempIABPayment.prefKey, "")
                            }
                            tempIABPayment
                        }

                    }).map {
                        // The emitted Number is always 0, however many payments were sent.
                        0
                    }.subscribe(onFinished, onSyncError)
        }
    }
}
