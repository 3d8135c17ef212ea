/*
 * Holds the status, buckets and data sets copied out of a Fit history read response by
 * GoogleFitClient.executeReadRequest.
 */
package velrato.android.virtuagym.domain.googlefit

import com.google.android.gms.common.api.Status
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet

class GoogleFitReadResult(
        val status: Status,
        val buckets: List<Bucket>,
        val dataSets: List<DataSet>
)
