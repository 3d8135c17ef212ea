package velrato.android.coaching.data.api

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.sync.SyncOptions
import velrato.android.common.domain.sync.timestamptracker.BaseSyncTimestampTracker

/**
 * Remembers, per kind of data and per coach client, when it was last synced (in the same
 * "VelratoApp.LastSync" preferences as the app's own trackers). Zero means never synced.
 */
class CoachClientSyncTimestampTracker private constructor(private val key: String) {

    enum class Options : SyncOptions {
        ACTIVITY, BODY_METRIC, CLUB_EVENT, FOOD_PLAN, MEDICAL_INFO, PLAN_INSTANCE
    }

    /** The last sync time in seconds, as the API takes it. */
    val timestamp: Long
        get() = BaseSyncTimestampTracker.getLastSyncTimestamp(key).seconds

    fun getLastSyncTimestamp(): Long = timestamp

    companion object {

        @JvmStatic
        fun trackerKey(option: Options, clientId: Long) = "coach_client_sync." + option.name.lowercase() + "." + clientId

        @JvmStatic
        fun getTracker(option: Options, clientId: Long) = CoachClientSyncTimestampTracker(trackerKey(option, clientId))

        @JvmStatic
        fun getSyncTimestamp(option: Options, clientId: Long) = getTracker(option, clientId)

        @JvmStatic
        fun getLastSyncTimestamp(option: Options, clientId: Long): Long = getTracker(option, clientId).timestamp

        /** Forgets the last sync of this kind for every client, so the next sync fetches all. */
        @JvmStatic
        fun clearLastSyncTimestamp(option: Options) {
            val prefs = VelratoAppBase.instance.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE)
            val prefix = "coach_client_sync." + option.name.lowercase() + "."
            prefs.edit().apply { prefs.all.keys.filter { it.startsWith(prefix) }.forEach { remove(it) } }.commit()
        }
    }
}
