/*
 * Routes log calls to two places: logcat through android.util.Log for d, debug, w and error, and
 * Firebase Crashlytics for the rest. Several methods are aliases that forward to writeLog, d or
 * recordException, so each destination has one method that does the real work.
 */
package velrato.android.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.JvmStatic

object Logger {

    @JvmStatic
    fun writeLog(message: String?, tag: String? = "Logger") {
        // remove api_key param
        val newMessage = message?.replace(Regex(".api_key=.+"), "")
        FirebaseCrashlytics.getInstance().log("$tag: $newMessage")
    }

    @JvmStatic
    fun logMessage(message: String) {
        // Wraps the text in a Throwable so it is reported as a non-fatal exception.
        recordException((Throwable(message)))
    }

    @JvmStatic
    fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /** Debug output to logcat only. */
    @JvmStatic
    fun d(message: String?) {
        Log.d("Logger", message ?: "null")
    }

    @JvmStatic
    fun debug(message: String?) = d(message)

    @JvmStatic
    @JvmOverloads
    fun w(message: String?, tag: String = "Logger") {
        Log.w(tag, message ?: "null")
    }

    @JvmStatic
    fun error(message: String) {
        Log.e("Logger", message)
    }

    /** Goes to the crash reporter's log, like writeLog. */
    @JvmStatic
    fun log(message: String?) = writeLog(message)

    @JvmStatic
    fun logException(throwable: Throwable) = recordException(throwable)

    @JvmStatic
    fun logToCrashlytics(throwable: Throwable) = recordException(throwable)
}
