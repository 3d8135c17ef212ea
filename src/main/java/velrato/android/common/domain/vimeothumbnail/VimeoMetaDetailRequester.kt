/*
 * Fetches a Vimeo video's player config JSON and reduces it to a single progressive stream URL,
 * the title and the 640 thumbnail. The GET runs through the inherited HttpRequester, and its body
 * is parsed in the map step. collectProgressiveUrls fills a four-slot preference list, and
 * requestMetaData takes the first non-empty slot. The Single emits null when a field is missing,
 * after logging the JSONException, or when no stream was found.
 */
package velrato.android.common.domain.vimeothumbnail

import velrato.android.common.data.http.HttpRequester
import velrato.android.logging.Logger

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import rx.Single

class VimeoMetaDetailRequester @Inject constructor() : HttpRequester() {

    fun requestMetaData(id: String): Single<VimeoMetaData?> {
        return super
            .get("https://player.vimeo.com/video/$id/config")
            .map { s ->
                try {
                    val videoObject = JSONObject(s).getJSONObject("video")
                    val requestObject = JSONObject(s).getJSONObject("request")
                    // Any missing key makes getString or getJSONObject throw a JSONException,
                    // which is caught below and yields null.
                    val videoThumbnailUrl = videoObject.getJSONObject("thumbs").getString("640")
                    val videoTitle = videoObject.getString("title")
                    val progressiveObject = requestObject.getJSONObject("files").getJSONArray("progressive")

                    // An empty string marks a slot with no matching stream.
                    val videoUrls = arrayListOf("", "", "", "")
                    collectProgressiveUrls(progressiveObject, videoUrls)

                    // Scanning by index returns the best quality found. For example, with 1080p
                    // and 360p streams, slots 2 and 3 are filled and the 360p URL wins.
                    for (url in videoUrls) {
                        if (url.isNotEmpty()) {
                            return@map VimeoMetaData(url, videoTitle, videoThumbnailUrl)
                        }
                    }
                } catch (e: JSONException) {
                    Logger.recordException(e)
                }
                // This is reached on a parse error or when every slot stayed empty, for example
                // with an empty progressive array.
                null
            }
    }

    // Slots are ordered by preference: 720p, 540p, 360p, then the first stream of any other quality.
    private fun collectProgressiveUrls(progressiveObject: JSONArray, videoUrls: MutableList<String>) {
        val size = progressiveObject.length()
        var i = 0
        while (i < size) {
            val currentObject = progressiveObject.getJSONObject(i)
            // A repeated 720p, 540p or 360p entry overwrites the earlier one, so the last one
            // wins.
            if (currentObject.getString("quality") == "720p") {
                videoUrls[0] = currentObject.getString("url")
            } else if (currentObject.getString("quality") == "540p") {
                videoUrls[1] = currentObject.getString("url")
            } else if (currentObject.getString("quality") == "360p") {
                videoUrls[2] = currentObject.getString("url")
            } else if (videoUrls[3].isEmpty()) {
                videoUrls[3] = currentObject.getString("url")
            }
            ++i
        }
    }

    data class VimeoMetaData(
        val videoUrl: String,
        val videoTitle: String,
        val videoThumbnailUrl: String
    )
}
