package velrato.android.common.data.image

import android.graphics.Bitmap
import javax.inject.Inject
import kotlin.math.min

/**
 * Scales bitmaps down to fit a box, keeping their aspect ratio; smaller bitmaps are left as they
 * are.
 */
class BitmapResizer @Inject constructor() {

    fun resize(bitmap: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
        val scale = min(maxWidth / bitmap.width, maxHeight / bitmap.height)
        if (scale >= 1f) return bitmap
        val width = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
