/*
 * Encodes a text as a QR code with zxing at the requested error correction level and a one-module
 * quiet zone, then copies the size-by-size bit matrix into a bitmap pixel by pixel.
 */
package velrato.android.common.data.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import javax.inject.Inject

/**
 * Draws a QR code for a text as a square black-on-white bitmap (zxing).
 */
class QrCodeGenerator @Inject constructor() {

    fun generateBitmap(content: String, size: Int, errorCorrectionLevel: ErrorCorrectionLevel): Bitmap {
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to errorCorrectionLevel, EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                // Row-major index: with size 4, the module at x=1, y=2 lands at 2*4+1 = 9; set
                // modules are black, the rest white.
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
