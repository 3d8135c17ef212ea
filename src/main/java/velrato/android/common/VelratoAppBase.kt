/*
 * Acts as the Application base. On onCreate it stores itself and a VelratoPrefs wrapper in
 * companion statics, so code elsewhere reads settings without a Context. A separate preferences
 * file holds last-sync values, and each write commits synchronously. The companion's helpers build
 * an autologin URL from the stored auth type, credentials or OAuth token and the club domain. They
 * also derive the club's gradient color and reset a WebView's cache and cookies.
 */
package velrato.android.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView

import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.features.common.R
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInteractor

import java.net.URLEncoder
import java.util.Calendar

abstract class VelratoAppBase(val prefsName: String, val prefsKey: String) : Application() {


    override fun onCreate() {
        super.onCreate()
        // instance and prefs are lateinit. Reading either before this runs throws
        // UninitializedPropertyAccessException.
        instance = this

        prefs = VelratoPrefs(getSharedPreferences(prefsName, Context.MODE_PRIVATE), prefsKey)
    }

    /**
     * Each read opens a new Editor on the last-sync file. For that reason each setter below makes
     * its own editor and commits it at once.
     */
    val lastSyncEditor: SharedPreferences.Editor
        get() = getSharedPreferences(prefsLastSync, Context.MODE_PRIVATE).edit()

    open fun clearLastSyncPrefix(prefix: String) {
        VelratoPrefs.clearKeysWithPrefix(getSharedPreferences(prefsLastSync, Context.MODE_PRIVATE), prefix)
    }

    open fun removeLastSyncKey(key: String) {
        // commit writes synchronously. Its boolean result is ignored here and in setLastSyncValue.
        lastSyncEditor.remove(key).commit()
    }

    open fun setLastSyncValue(key: String, value: Long) {
        lastSyncEditor.putLong(key, value).commit()
    }

    companion object {
        private val prefsLastSync = "VelratoApp.LastSync"

        @JvmStatic lateinit var instance: VelratoAppBase
        lateinit var prefs: VelratoPrefs

        /**
         * Passes the prefix primary_club., which the domain and gradient keys read below also
         * share.
         */
        fun clearPrimaryClub() {
            val domain = "primary_club."
            VelratoPrefs.clearKeysWithPrefix(prefs.preferences, domain)
        }

        /**
         * -1 is the default that getGradientStartColor passes when reading the stored color. A
         * stored value of 0xFFFFFFFF also equals -1 as an Int and is treated as unset.
         */
        fun isUnsetColor(color: Int): Boolean = color == -1

        /**
         * Create new authentication URL.
         * @param context   Application Context
         * @param url       URL to display in the WebView
         * @return          New authentication URL with the new parts appended.
         */
        @JvmStatic fun getAutologinUrl(context: Context, url: String?): String {
            // A null url becomes empty, and the empty string is still encoded into the result.
            var url: String? = url ?: ""
            var authString = ""
            // Basic auth sends email:password as Base64 under key, and OAuth sends the current
            // access token. Any other auth type leaves authString empty.
            if (VelratoPrefs.basicAuthType == prefs.authType) {
                val credentials = prefs.email + ":" + prefs.password
                authString = "key=" + URLEncoder.encode(Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP))
            } else if (VelratoPrefs.vgOAuthType == prefs.authType) {
                // This flag selects whether the token interactor is built for the test account.
                val targetAccountIsTest = prefs.preferences.getBoolean("dev.usetest", false)
                val interactor = VgOauthAccessTokenInteractor.getInstance(context, targetAccountIsTest)
                authString = "access_token=" + URLEncoder.encode(interactor.authState.accessToken)
            }

            // Reduce an absolute url to its path and add the in_app parameter.
            if (url != null && url.contains("coachapp.example")) {
                val uri = Uri.parse(url)
                if (!TextUtils.isEmpty(uri.scheme) && uri.path != null) {
                    url = uri.path
                    if (!TextUtils.isEmpty(url) && !url!!.contains("in_app=")) {
                        url = Uri.parse(url).buildUpon().appendQueryParameter("in_app", "1").toString()
                    }
                }
            }

            var domain: String
            // A stored club domain takes priority. With the dev test user on, .test.coachapp gains
            // the server id, so a.test.coachapp.example with id 3 becomes
            // a.test3.coachapp.example.
            if (prefs.preferences.contains("primary_club.domain")) {
                domain = prefs.preferences.getString("primary_club.domain", null)!!
                if (prefs.isDevTestUserEnabled) {
                    val testServerId = prefs.preferences.getString("dev.test_server_id", "")
                    domain = domain.replace(".test.coachapp", ".test" + testServerId + ".coachapp")
                }
            } else {
                // With no stored domain, the choice falls back in order to the test user, then
                // acceptance, then the default string resource.
                if (prefs.isDevTestUserEnabled) {
                    val testServerId = prefs.preferences.getString("dev.test_server_id", "")
                    domain = instance.getString(R.string.default_domain_test, testServerId)
                } else if (prefs.isDevAcceptanceEnabled) {
                    domain = instance.getString(R.string.default_domain_acceptance)
                } else {
                    domain = instance.getString(R.string.default_domain)
                }
            }

            // For domains that start with portal., both portal hosts are rewritten to
            // gymchain.coachapp.example before the domain is formatted into autologin_url.
            return context.getString(
                    R.string.autologin_url,
                    if (domain.startsWith("portal.")) domain.replace("portal.coachapp.example", "gymchain.coachapp.example").replace("portal.gymchain.example", "gymchain.coachapp.example") else domain,  // domain, but with new domain portal
                    authString, // access token or credentials
                    URLEncoder.encode(url))            // url
        }

        val firstDayOfWeek: Int
            get() = Calendar.getInstance().firstDayOfWeek

        /*
  * Get the club's gradient start color, if it has been set.
  * If the color has not been set, return the default color.
  */
        fun getGradientStartColor(context: Context): Int {
            val color = prefs
                    .getIntWithDefault("primary_club.gradient_start", -1)
            // Masking with 0xFFFFFF drops the alpha byte, and #RRGGBB gives an opaque color. For
            // example, 0x80FF0000 becomes #FF0000.
            return if (isUnsetColor(color))
                context.resources.getColor(R.color.bg_action_bar)
            else
                Color.parseColor(String.format("#%06X", 0xFFFFFF and color))

        }

        @JvmStatic fun resetWebView(context: Context, webView: WebView, isJavascriptEnabled: Boolean) {
            // true also deletes the cache's disk files, not only the in-memory cache.
            webView.clearCache(true)
            val settings = webView.settings
            settings.javaScriptEnabled = isJavascriptEnabled
            settings.setSupportMultipleWindows(false)

            // Clear cookies
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            // This clears every cookie in the app-wide CookieManager, not just this WebView's, and
            // then cookies are accepted again.
            cookieManager.removeAllCookie()
            cookieManager.setAcceptCookie(true)

        }
    }
}
