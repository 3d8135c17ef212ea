/*
 * Only answers results for request code 5 with RESULT_OK and non-empty text; everything else
 * yields an empty Subscription. The trimmed text is tried in a fixed order: link schemes first,
 * then a leading brace, then the Onyx decoder, and finally the LF connect code as the fallback.
 * Only the JSON and LF connect branches return live subscriptions the caller can cancel.
 */
package velrato.android.virtuagym.presentation.screen.scanner.result

import android.app.Activity
import android.content.Intent
import android.net.Uri
import rx.Single
import rx.Subscription
import rx.subscriptions.Subscriptions
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.scanner.NeoHealthOnxyQrCodeMapper
import velrato.android.virtuagym.presentation.screen.scanner.QrCaptureActivity
import javax.inject.Inject

/**
 * Acts on a scanned QR code: a link is opened as a deep link, JSON content (activities and body metrics)
 * is saved, a NeoHealth Onyx code shows its measurement, and any other text is sent as an LF connect code.
 */
class QrScannerResultHandler @Inject constructor() {
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var neoHealthOnyxQrCodeMapper: NeoHealthOnxyQrCodeMapper
    @Inject lateinit var jsonContentDelegate: QrScannerJsonContentDelegate
    @Inject lateinit var lfConnectDelegate: QrScannerLfConnectDelegate

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): Subscription {
        val qrText = data?.getStringExtra(QrCaptureActivity.EXTRA_QR_TEXT)
        // Past this check, data and qrText are known to be non-null, so the code below needs no
        // null handling.
        if (requestCode != 5 || resultCode != Activity.RESULT_OK || qrText.isNullOrEmpty()) {
            return Subscriptions.empty()
        }
        // A missing timestamp extra credits the scan to now.
        val day = data.getSerializableExtra("extra_timestamp") as Timestamp? ?: Timestamp.now()
        val text = qrText.trim()
        // The Onyx decoder runs on every code, links and JSON included, because its result is
        // needed before the when; a failed decode just gives null.
        val measurement = neoHealthOnyxQrCodeMapper.map(text)
        return when {
            text.startsWith("http://") || text.startsWith("https://") || text.startsWith("fitnessapp://") -> {
                deeplinkHandler.handleDeepLink(Uri.parse(text))
                Subscriptions.empty()
            }
            text.startsWith("{") -> jsonContentDelegate.handle(text, day)
            measurement != null -> {
                navigator.openNeoHealthOnyxMeasurement(measurement)
                Subscriptions.empty()
            }
            else -> Single.create(SendLfConnectQrCodeOnSubscribe(lfConnectDelegate, text)).subscribe({}, {})
        }
    }
}
