/*
 * Reads and writes per-key last-sync times as epoch milliseconds. Reads come from the
 * "VelratoApp.LastSync" preferences and return 0 millis for an absent key. Writes go through
 * lastSyncEditor and commit synchronously.
 */
package velrato.android.common.domain.sync.timestamptracker

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp

object BaseSyncTimestampTracker {
    @JvmStatic
    fun getLastSyncTimestamp(key: String): Timestamp {
        val lastMillis = VelratoAppBase.instance.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE).getLong(key, 0L)
        return Timestamp.FACTORY.fromMillis(lastMillis)
    }

    @JvmStatic
    fun saveLastSyncTimestamp(key: String, timestamp: Timestamp) {
        val lastMillis = timestamp.toMillis()
        VelratoAppBase.instance.lastSyncEditor.putLong(key, lastMillis).commit()
    }
}
