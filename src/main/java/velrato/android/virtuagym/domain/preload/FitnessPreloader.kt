/*
 * Loads activity, body metric and plan definitions on the IO dispatcher, but only when the device
 * language is in a fixed list. preload holds a mutex, runs the three preloaders in parallel, waits
 * for all of them, and then writes a completion timestamp to shared preferences. shouldPreload is
 * true while that timestamp is unset, so callers can check it before calling preload.
 */
package velrato.android.virtuagym.domain.preload

import velrato.android.activity_core.domain.preloader.ActivityDefinitionPreloader
import velrato.android.activity_core.domain.preloader.PlanDefinitionPreloader
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.preloader.BodyMetricDefinitionPreloader
import velrato.android.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class FitnessPreloader @Inject constructor() {
    companion object {
        /**
         * Only the language code is compared, so the region in the locale is ignored.
         */
        private fun isSupportedLanguage(): Boolean {
            return listOf(
                "en",
                "nl",
                "de",
                "es",
                "fr",
                "pt",
                "it",
            ).contains(Locale.getDefault().language)
        }
    }

    @Inject
    lateinit var activityDefinitionPreloader: ActivityDefinitionPreloader

    @Inject
    lateinit var bodyMetricDefinitionPreloader: BodyMetricDefinitionPreloader

    @Inject
    lateinit var planDefinitionPreloader: PlanDefinitionPreloader

    /**
     * Serializes preload calls on this instance, so overlapping calls never run the preloaders
     * twice at once.
     */
    private val mutex = Mutex()

    /**
     * A missing key reads as 0, so this stays true until one preload has completed.
     */
    fun shouldPreload(): Boolean {
        return VelratoAppBase.prefs.sharedPreferences.getLong(
            "preload_timestamp",
            0L,
        ) == 0L
    }

    suspend fun preload(): Unit = withContext(Dispatchers.IO) {
        mutex.withLock {
            // Returns without writing the timestamp, so shouldPreload keeps returning true on
            // unsupported languages.
            if (!isSupportedLanguage()) return@withLock

            val preloadStartTime = System.currentTimeMillis()

            val preloadJobs = listOf(
                async { activityDefinitionPreloader.preload() },
                async { bodyMetricDefinitionPreloader.preload() },
                async { planDefinitionPreloader.preload() },
            )
            // If any preloader throws, execution never reaches the timestamp write.
            preloadJobs.awaitAll()

            VelratoAppBase.prefs.sharedPreferences.edit()
                .putLong("preload_timestamp", System.currentTimeMillis())
                .apply()

            val preloadTotalDuration = System.currentTimeMillis() - preloadStartTime
            Logger.d("Preloader execution time total: ${preloadTotalDuration}ms")
        }
    }
}
