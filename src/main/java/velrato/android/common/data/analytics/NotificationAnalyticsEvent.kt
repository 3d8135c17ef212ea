/*
 * Holds a notification's content name, id and source and converts them into analytics parameters
 * for the tracking calls.
 */
package velrato.android.common.data.analytics

import java.io.Serializable

class NotificationAnalyticsEvent @JvmOverloads constructor(
    val contentName: String?,
    val contentId: String?,
    val source: String,
    /** Optional extra label (e.g. the notification channel); not sent to analytics. */
    val label: String? = null
) : Serializable {

    /**
     * Builds a new builder on each call, and a null content name or id is passed to addParameter
     * unchanged.
     */
    fun toAnalyticsParameters(): AnalyticsParameterBuilder {
        val builder = AnalyticsParameterBuilder()
        builder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, contentName)
        builder.addParameter(AnalyticsParameterEvent.CONTENT_ID, contentId)
        builder.addParameter(AnalyticsParameterEvent.SOURCE, source)
        return builder
    }

    companion object
}
