/*
 * Builds image requests on one Picasso instance, kept in the companion object and created by the
 * first ImageLoader, with an OkHttp client that caches every image on disk. Thumbnail urls join
 * the injected PlatformUrl static host, an ImageQualityPath and the caller's url. Each load method
 * wraps Picasso's RequestCreator in a new ImageLoaderBuilder, which callers chain and finish with
 * into(). The other load and get methods all end in loadThumb, load or getThumbUrl.
 */
package velrato.android.common.presentation.image.loader

import android.content.Context
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.injection.qualifier.Application
import javax.inject.Inject
import kotlin.jvm.JvmField
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class ImageLoader @Inject constructor(@Application context: Context) {

    /**
     * Shared by every ImageLoader, so the client, disk cache and failure listener are built only
     * by the first instance.
     */
    companion object {
        @JvmField
        var picasso: Picasso? = null
    }

    @Inject
    lateinit var platformUrl: PlatformUrl
    /**
     * Replaced on each load call, so it holds only the most recent builder.
     */
    private lateinit var currentBuilder: ImageLoaderBuilder

    init {
        if (picasso == null) {
            // Forces long-lived caching of every downloaded image
            val interceptor = object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val response = chain.proceed(chain.request())
                    // 31536000 seconds is 365 days; rewriting the network response's header lets
                    // OkHttp cache images whatever the server sent.
                    return response.newBuilder().header("Cache-Control", "max-age=31536000").build()
                }
            }

            // The disk cache sits in the app cache directory, capped at 50 * 1024 * 1024 bytes (50
            // MiB).
            val okHttpClient: OkHttpClient =
                OkHttpClient.Builder().addNetworkInterceptor(interceptor)
                    .cache(Cache(context.cacheDir, 50 * 1024 * 1024L)).build()

            picasso = Picasso.Builder(context).downloader(OkHttp3Downloader(okHttpClient)).apply {
                indicatorsEnabled(false)
                listener(ImageLoaderFailureListener)
            }.build()
        }
    }

    private fun createBuilder(requestCreator: RequestCreator): ImageLoaderBuilder {
        currentBuilder = ImageLoaderBuilder(requestCreator)
        return currentBuilder
    }

    fun getThumbUrl(url: String?, imageQualityPath: ImageQualityPath): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        // For example, "a.jpg" with PROFILE_PICTURE_THUMB_220_220 gives hostnameStatic +
        // "/thumb/userpic/l/a.jpg"; platformUrl must be injected first.
        return "${platformUrl.hostnameStatic}/thumb/${imageQualityPath.imageQuality}/$url"
    }

    fun load(url: String?): ImageLoaderBuilder {
        // Picasso rejects an empty path but accepts null, which sets only the placeholder.
        val image: String? = if (url.isNullOrEmpty()) null else url
        return createBuilder(picasso!!.load(image))
    }

    /** Short forms callers use: loadThumb, optionally with an error placeholder. */
    fun loadImage(url: String?, imageQualityPath: ImageQualityPath): ImageLoaderBuilder = loadThumb(url, imageQualityPath)

    fun loadImageBuilder(url: String?, imageQualityPath: ImageQualityPath, placeholderResId: Int): ImageLoaderBuilder =
        loadThumb(url, imageQualityPath).error(placeholderResId)

    fun loadProfileImageBuilder(url: String?, imageQualityPath: ImageQualityPath, placeholderResId: Int): ImageLoaderBuilder =
        loadImageBuilder(url, imageQualityPath, placeholderResId)

    fun getImageUrl(url: String?, imageQualityPath: ImageQualityPath): String = getThumbUrl(url, imageQualityPath)

    fun loadUrl(url: String?): ImageLoaderBuilder = load(url)

    /** Same as loadThumb: loads the url in the given quality. */
    fun load(url: String?, imageQualityPath: ImageQualityPath): ImageLoaderBuilder = loadThumb(url, imageQualityPath)

    fun loadThumb(url: String?, imageQualityPath: ImageQualityPath): ImageLoaderBuilder {
        val path = if (url.isNullOrEmpty()) null else getThumbUrl(url, imageQualityPath)
        return createBuilder(picasso!!.load(path))
    }
}
