/*
 * Logs failed Picasso loads through Logger, the url as a message and then the exception, skipping
 * any url containing "static.test".
 */
package velrato.android.common.presentation.image.loader

import android.net.Uri
import com.squareup.picasso.Picasso
import velrato.android.logging.Logger

internal object ImageLoaderFailureListener : Picasso.Listener {
    override fun onImageLoadFailed(picasso: Picasso, uri: Uri, e: Exception) {
        if(!uri.toString().contains("static.test")){
            Logger.logMessage("FAILED: requesting image url: $uri")
            Logger.recordException(e)
        }
    }
}
