package velrato.android.virtuagym.domain.sync.timestamptracker

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.SyncOptions
import velrato.android.common.domain.sync.timestamptracker.BaseSyncTimestampTracker

/**
 * Last-sync times of the fitness app's own synced data, kept in the same store and under the same
 * kind of key ("sync.<option>") as CommonSyncTimestampTracker.
 */
class SyncTimestampTracker private constructor(private val key: String) {

    enum class Options : SyncOptions {
        NOTIFICATION, BOOKED_CLUB_EVENT, SOCIAL_UPDATES;

        val key: String
            get() = "sync." + name.lowercase()
    }

    fun getLastSyncTimestamp(): Timestamp = BaseSyncTimestampTracker.getLastSyncTimestamp(key)

    fun getLastUpdateTimestamp(): Timestamp = getLastSyncTimestamp()

    /** Milliseconds of the last sync; 0 when the data was never synced. */
    fun getLastSyncTime(): Long = getLastSyncTimestamp().toMillis()

    companion object {
        @JvmStatic
        fun getTracker(options: Options): SyncTimestampTracker = SyncTimestampTracker(options.key)

        @JvmStatic
        fun getInstance(options: Options): SyncTimestampTracker = getTracker(options)

        @JvmStatic
        fun getLastSyncTimestamp(options: Options): Timestamp = getTracker(options).getLastSyncTimestamp()

        /** Forgets the last sync time, so the next sync fetches everything again; null does nothing. */
        @JvmStatic
        fun reset(options: Options?) {
            if (options != null) BaseSyncTimestampTracker.saveLastSyncTimestamp(options.key, Timestamp.fromMillis(0))
        }

        @JvmStatic
        fun clearLastSyncTimestamp(options: Options) = reset(options)
    }
}
