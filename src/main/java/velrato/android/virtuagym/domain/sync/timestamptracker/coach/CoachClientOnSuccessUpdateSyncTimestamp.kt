/*
 * Saves the current time as the last sync timestamp under a key built from the options and the
 * client id, then runs the inherited success behaviour. It also implements the two-argument and
 * N-argument Rx function types, so it can be passed where one is expected: each overload ignores
 * its arguments, does the same save and returns 0.
 */
package velrato.android.virtuagym.domain.sync.timestamptracker.coach

import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.timestamptracker.BaseSyncTimestampTracker
import rx.SingleSubscriber
import rx.functions.Func2
import rx.functions.FuncN

open class CoachClientOnSuccessUpdateSyncTimestamp<T>(subscriber: SingleSubscriber<in Long>?, label: String, private var clientId: Long, private val options: CoachClientSyncTimestampTracker.Options) : OnSuccessLogTime<T>(subscriber, label), FuncN<Any>, Func2<Any?, Any?, Any> {

    override fun call(first: Any?, second: Any?): Any {
        call()
        return 0
    }

    override fun call(vararg objects: Any): Any {
        call()
        return 0
    }

    override fun call() {
        val timestamp = Timestamp.now()
        // The key combines options and clientId, so each client keeps its own timestamp for the
        // same option.
        BaseSyncTimestampTracker.saveLastSyncTimestamp(CoachClientSyncTimestampTracker.trackerKey(options, clientId), timestamp)
        super.call()
    }
}
