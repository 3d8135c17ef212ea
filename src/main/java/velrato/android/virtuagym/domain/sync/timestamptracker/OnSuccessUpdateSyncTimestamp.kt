package velrato.android.virtuagym.domain.sync.timestamptracker

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.timestamptracker.BaseSyncTimestampTracker
import rx.SingleSubscriber

/**
 * Store the latest sync timestamp for the current successfully-synced options.
 *
 * @param label the time tracking label for this event
 * @param options the options for which a timestamp needs to be updated
 */
open class OnSuccessUpdateSyncTimestamp(subscriber: SingleSubscriber<in Long>?, label: String, private val options: SyncTimestampTracker.Options) : OnSuccessLogTime<Any>(subscriber, label) {

    /**
     * Saves the timestamp before the base call, so the stored time is taken when this success
     * handler runs rather than after the time-logging step finishes.
     */
    override fun call() {
        val timestamp = Timestamp.now()
        BaseSyncTimestampTracker.saveLastSyncTimestamp(options.key, timestamp)
        super.call()
    }
}
