/*
 * Picasso Target that receives the zoom image for ImageZoomActivity. It fills the zoom ImageView,
 * wraps it in PhotoViewAttacher and hides the spinner.
 */
package velrato.android.virtuagym.presentation.screen.imagezoom

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ProgressBar
import com.belvevia.certificatetransparency.gone
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import velrato.virtuagym.client.android.R
import uk.co.senab.photoview.PhotoViewAttacher

internal class ImageZoomTarget(val activity: ImageZoomActivity) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        activity.findViewById<ImageView>(R.id.zoom_image).setImageBitmap(bitmap)
        // Stored on the activity, which sets its lateinit field here.
        activity.photoViewAttacher = PhotoViewAttacher(activity.findViewById<ImageView>(R.id.zoom_image))
        activity.findViewById<ProgressBar>(R.id.progress_bar).gone()
    }

    /**
     * No placeholder is shown while loading.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }

    /**
     * On failure nothing changes, so the progress bar keeps spinning.
     */
    override fun onBitmapFailed(errorDrawable: Drawable?) {

    }
}
