/*
 * Picks the server addresses the app talks to from the environment flags in the app-wide
 * preferences: the developer test server first, then acceptance, otherwise live. Each getter reads
 * the flags on every call, so an environment switch applies to the next call without a new
 * instance. Instance methods use the field-injected resource retriever, so injection must finish
 * before they are called. The companion lookup takes the retriever as an argument instead.
 */
package velrato.android.common.domain.url

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.common.R

import javax.inject.Inject

class PlatformUrl @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun getDefaultDomainApi(): String {
        // The test server is checked before acceptance, so it wins when both flags are set.
        return when {
            VelratoAppBase.prefs.isTestServer() -> {
                // A missing id falls back to an empty string, which is formatted into the template
                // as it is.
                val serverId = VelratoAppBase.prefs.sharedPreferences.getString("dev.test_server_id", "")
                resourceRetriever.getFormattedString(R.string.default_domain_api_test, serverId)
            }
            VelratoAppBase.prefs.isAcceptance() -> {
                resourceRetriever.getString(R.string.default_domain_api_acceptance)
            }
            else -> {
                resourceRetriever.getString(R.string.default_domain_api)
            }
        }
    }

    /** Property form of getHostnameStatic(). */
    val hostnameStatic: String
        /**
         * The JVM name is needed because this getter would otherwise compile to
         * getHostnameStatic() and clash with the function below.
         */
        @JvmName("hostnameStaticValue") get() = getHostnameStatic()

    fun getHostnameStatic(): String {
        return when {
            VelratoAppBase.prefs.isTestServer() -> {
                val serverId = VelratoAppBase.prefs.sharedPreferences.getString("dev.test_server_id", "")
                resourceRetriever.getFormattedString(R.string.hostname_static_test, serverId)
            }
            VelratoAppBase.prefs.isAcceptance() -> {
                resourceRetriever.getString(R.string.hostname_static_acceptance)
            }
            else -> {
                resourceRetriever.getString(R.string.hostname_static_live)
            }
        }
    }

    companion object {
        /** The public-IP lookup address (ipify); with the developer test server on, that server answers it. */
        @JvmStatic
        fun getIpLookupUrl(resourceRetriever: ResourceRetriever): String =
            if (VelratoAppBase.prefs.isTestServer()) {
                // Acceptance is not checked here, so under acceptance the ipify address is still
                // returned.
                resourceRetriever.getFormattedString(R.string.default_domain_api_test, VelratoAppBase.prefs.sharedPreferences.getString("dev.test_server_id", ""))
            } else {
                resourceRetriever.getString(R.string.hostname_api_ipify)
            }
    }
}
