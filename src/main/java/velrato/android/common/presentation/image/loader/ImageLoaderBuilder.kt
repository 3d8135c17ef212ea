package velrato.android.common.presentation.image.loader

import android.widget.ImageView
import androidx.annotation.DimenRes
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

    fun centerInside(): ImageLoaderBuilder {
        // Bounds the decoded image to 1000 by 1000 pixels while keeping the whole image visible.
        requestCreator = requestCreator
            .resize(1000, 1000)
            .centerInside()
        return this
    }

    fun resizeDimen(@DimenRes targetWidthResId: Int, @DimenRes targetHeightResId: Int): ImageLoaderBuilder {
        requestCreator = requestCreator.resizeDimen(targetWidthResId,targetHeightResId)
        return this
    }

    fun into(target: ImageView) {
        requestCreator.into(target)
    }

    fun into(target: Target) {
        requestCreator.into(target)
    }
}
