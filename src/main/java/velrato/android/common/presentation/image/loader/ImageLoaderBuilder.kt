package velrato.android.common.presentation.image.loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DimenRes
import com.squareup.picasso.Callback
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target

/**
 * Each option replaces the held RequestCreator, so calls chain and only the options applied before
 * into() take effect.
 */
class ImageLoaderBuilder(private var requestCreator: RequestCreator) {

    fun centerCrop(): ImageLoaderBuilder {
        // fit() waits for the target's measured size, so this only suits the ImageView form of
        // into().
        requestCreator = requestCreator
            .fit()
            .centerCrop()
        return this
    }

    fun error(resourceId: Int) : ImageLoaderBuilder {
        requestCreator = requestCreator.error(resourceId)
        return this
    }

    fun error(drawable: Drawable): ImageLoaderBuilder {
        requestCreator = requestCreator.error(drawable)
        return this
    }

    /** Shown while the image loads. */
    fun placeholder(resourceId: Int): ImageLoaderBuilder {
        requestCreator = requestCreator.placeholder(resourceId)
        return this
    }

    fun centerInside(): ImageLoaderBuilder {
        // Bounds the decoded image to 1000 by 1000 pixels while keeping the whole image visible.
        requestCreator = requestCreator
            .resize(1000, 1000)
            .centerInside()
        return this
    }

    /** Scales the decoded image to this size in pixels. */
    fun resize(targetWidth: Int, targetHeight: Int): ImageLoaderBuilder {
        requestCreator = requestCreator.resize(targetWidth, targetHeight)
        return this
    }

    fun resizeDimen(@DimenRes targetWidthResId: Int, @DimenRes targetHeightResId: Int): ImageLoaderBuilder {
        requestCreator = requestCreator.resizeDimen(targetWidthResId,targetHeightResId)
        return this
    }

    fun into(target: ImageView) {
        requestCreator.into(target)
    }

    /** Loads into the view and reports success or failure to the callback. */
    fun into(target: ImageView, callback: Callback) {
        requestCreator.into(target, callback)
    }

    /** Loads into a Picasso Target (see the into(Target) extension below). */
    fun intoTarget(target: Target) {
        requestCreator.into(target)
    }
}

/**
 * Kept outside the class so that into(findViewById(...)) resolves to the ImageView member without
 * ambiguity; a Target argument falls through to this extension.
 */
fun ImageLoaderBuilder.into(target: Target) = intoTarget(target)
