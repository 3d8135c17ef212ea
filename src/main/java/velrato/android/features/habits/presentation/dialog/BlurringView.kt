package velrato.android.features.habits.presentation.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View

import androidx.fragment.app.DialogFragment

/**
 * Gives view a blurred picture of the screen behind the dialog as its background: the activity's
 * window is drawn at a quarter of its size and box-blurred, and amount is the picture's opacity in
 * percent (90 lets a tenth of the dialog's own colour through). Nothing changes without a view or
 * before the window has a size.
 */
fun DialogFragment.addBlurringView(view: View?, amount: Int) {
    if (view == null) return
    val screen = activity?.window?.decorView ?: return
    if (screen.width < 4 || screen.height < 4) return
    val picture = Bitmap.createBitmap(screen.width / 4, screen.height / 4, Bitmap.Config.ARGB_8888)
    Canvas(picture).apply { scale(0.25f, 0.25f) }.also { screen.draw(it) }
    boxBlur(picture, 3)
    view.background = BitmapDrawable(view.resources, picture).apply { alpha = amount.coerceIn(0, 100) * 255 / 100 }
}

/**
 * Replaces every pixel by the average of the (2 radius + 1)² pixels around it, one row pass and
 * one column pass.
 */
private fun boxBlur(bitmap: Bitmap, radius: Int) {
    val width = bitmap.width
    val height = bitmap.height
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    fun pass(length: Int, lines: Int, index: (line: Int, i: Int) -> Int) {
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[index(l, i)]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val c = line[k]
                    a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
                pixels[index(l, i)] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
    pass(width, height) { row, x -> row * width + x }
    pass(height, width) { column, y -> y * width + column }
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
}
