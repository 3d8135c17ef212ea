// Stand-in for Google Fit's DataReadResponse (play-services-fitness is not served): a successful read with no data.
package com.google.android.gms.fitness.result

import com.google.android.gms.common.api.Status
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet

class DataReadResponse(
    val status: Status = Status.RESULT_SUCCESS,
    val buckets: List<Bucket> = emptyList(),
    val dataSets: List<DataSet> = emptyList()
)
