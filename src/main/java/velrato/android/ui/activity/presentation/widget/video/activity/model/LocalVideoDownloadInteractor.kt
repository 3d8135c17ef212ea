/*
 * Fetches an activity's video by file name from the static host over OkHttp and stores it under
 * the same name in filesDir.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.domain.url.PlatformUrl
import rx.Single
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * Downloads an activity's video from the static host into the app's files, where
 * LocalUriRetrieveInteractor finds it.
 */
class LocalVideoDownloadInteractor @Inject constructor() {

    @Inject lateinit var context: Context
    @Inject lateinit var platformUrl: PlatformUrl
    @Inject lateinit var okHttpClient: OkHttpClient

    fun downloadVideo(definition: ActivityDefinition): Single<File> = Single.fromCallable {
        // The blocking call runs inside fromCallable, on whatever scheduler subscribes. A missing
        // file name fails with IOException before any request is made.
        val fileName = definition.videoFileName ?: throw IOException("No video for activity ${definition.remoteId}")
        val file = File(context.filesDir, fileName)
        val request = Request.Builder().url("${platformUrl.getHostnameStatic()}/videos/$fileName").build()
        okHttpClient.newCall(request).execute().use { response ->
            val body = response.body
            // A non-success status or a missing body fails with the HTTP code. use closes the
            // response on every path, including these throws.
            if (!response.isSuccessful || body == null) throw IOException("Video download failed: ${response.code}")
            // Writing to a .part file and then renaming keeps a half-written download away from
            // the final name that LocalUriRetrieveInteractor checks. A later attempt truncates any
            // leftover .part file.
            val partial = File(context.filesDir, "$fileName.part")
            partial.outputStream().use { body.byteStream().copyTo(it) }
            if (!partial.renameTo(file)) throw IOException("Cannot store video $fileName")
        }
        file
    }
}
