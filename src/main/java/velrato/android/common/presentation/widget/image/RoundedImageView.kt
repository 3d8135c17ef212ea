package velrato.android.common.presentation.widget.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * ImageView that draws its image cropped to a circle.
 */
class RoundedImageView(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs) {

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable

        if (drawable == null) {
            return
        } else if (width == 0 || height == 0) {
            return
        }

        // Convert the drawable to a Bitmap
        val b: Bitmap
        if (drawable is BitmapDrawable) {
            b = drawable.bitmap
        } else {
            // A drawable without intrinsic size cannot be copied into a bitmap, so nothing is
            // drawn.
            if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                return
            }
            b = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val bitmapCanvas = Canvas(b)
            // Guards against zero bounds, though the check above already ensures both sizes are at
            // least 1.
            drawable.setBounds(0, 0, if (bitmapCanvas.width == 0) 1 else bitmapCanvas.width, if (bitmapCanvas.height == 0) 1 else bitmapCanvas.height)
            drawable.draw(bitmapCanvas)
        }

        // Convert the bitmap to a readable, mutable format, and scale it to a square
        var bitmap: Bitmap = b.copy(Bitmap.Config.ARGB_8888, true)
        // Scaling uses width for both sides, so the image is always a width-by-width square; when
        // height is larger, the area below that square stays empty.
        if (bitmap.width != width || bitmap.height != width) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, width, false)
        }

        // Create the output canvas and draw the circle used as mask
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, width, height)
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        c.drawARGB(0, 0, 0, 0)
        paint.color = Color.parseColor("#FFFFFF")
        // The radius is width / 2, so for a view 100 by 80 the circle spills past the top and
        // bottom edges and is clipped.
        c.drawCircle(width / 2f, height / 2f, width / 2f, paint)

        // Apply the circular mask and draw the scaled bitmap onto the canvas
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        c.drawBitmap(bitmap, rect, rect, paint)
        // Drawing with a null paint copies the masked result without further filtering.
        canvas.drawBitmap(output, 0f, 0f, null)
    }
}
