/*
 * Parses first and only starts saving for valid JSON. A parse failure shows the invalid-data
 * dialog and returns an empty Subscription, so the caller always gets something to keep and
 * unsubscribe. Saving goes through applySchedulers, and on success home opens on the scanned day.
 */
package velrato.android.virtuagym.presentation.screen.scanner.result

import com.belvevia.certificatetransparency.applySchedulers
import rx.Subscription
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.scanner.JsonQrContentInteractor
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Saves the activities of a scanned JSON QR code and then shows the day they were saved on.
 */
class QrScannerJsonContentDelegate @Inject constructor() {
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var jsonQrContentInteractor: JsonQrContentInteractor
    @Inject lateinit var dialogFactory: DialogFactory

    fun handle(qrText: String, day: Timestamp): Subscription {
        val content = try {
            jsonQrContentInteractor.parse(qrText)
        } catch (e: Exception) {
            // The empty subscription has nothing to cancel; it only keeps the return type uniform.
            return rx.subscriptions.Subscriptions.empty().also {
                dialogFactory.createMessageDialogFromResource(R.string.error_invalid_data).show()
            }
        }
        // Any failing save, not only bad JSON, ends in the same invalid-data message.
        return jsonQrContentInteractor.saveActivities(content, day).applySchedulers().subscribe({
            navigator.openHomeForDay(day, false)
        }, {
            dialogFactory.createMessageDialogFromResource(R.string.error_invalid_data).show()
        })
    }
}
