/*
 * Adds a suspending setRemoteId extension to BodyMetricDataMapper that runs the SetRemoteId
 * operation on the IO dispatcher and returns its Int result.
 */
package velrato.android.common.domain.db.bodymetric

import velrato.android.common.domain.db.bodymetricdefinition.operation.SetRemoteId
import velrato.android.common.domain.model.bodymetric.BodyMetric
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BodyMetricDataMapper.setRemoteId(metric: BodyMetric, remoteId: Long): Int =
        withContext(Dispatchers.IO) {
            SetRemoteId(metric, remoteId).execute()
        }
