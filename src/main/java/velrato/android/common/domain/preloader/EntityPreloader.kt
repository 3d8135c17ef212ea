package velrato.android.common.domain.preloader

import android.content.Context
import velrato.android.logging.Logger
import java.io.IOException
import java.io.InputStream

/**
 * Entity preloaders are a way to build a database before the UX can even load. They can read entities from files and insert them in the database.
 */
abstract class EntityPreloader(val context: Context) {

    /**
     * Returns null instead of throwing when the asset cannot be opened; the exception is logged,
     * so callers must handle a missing stream.
     */
    fun openPreloadStream(preloadOption: PreloadOptions): InputStream? {
        val assetsFilePath = preloadOption.getFilePath(context)

        try {
            return context.assets.open(assetsFilePath)
        } catch (e: IOException) {
            Logger.recordException(e)
        }

        return null
    }
}
