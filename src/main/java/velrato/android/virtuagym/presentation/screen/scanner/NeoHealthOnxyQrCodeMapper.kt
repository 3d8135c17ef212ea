package velrato.android.virtuagym.presentation.screen.scanner

import velrato.android.features.neohealth.domain.model.onyx.response.NeoHealthOnyxMeasurement
import velrato.android.features.neohealth.domain.model.onyx.response.NeoHealthOnyxMeasurementResponseDecoder
import javax.inject.Inject

/**
 * Reads the measurement a NeoHealth Onyx scale shows as a QR code; other texts give null.
 */
class NeoHealthOnxyQrCodeMapper @Inject constructor() {
    @Inject lateinit var neoHealthOnyxMeasurementResponseDecoder: NeoHealthOnyxMeasurementResponseDecoder

    fun map(qrText: String): NeoHealthOnyxMeasurement? =
        try {
            neoHealthOnyxMeasurementResponseDecoder.decode(qrText.toByteArray(Charsets.ISO_8859_1))
        } catch (e: Exception) {
            null
        }
}
