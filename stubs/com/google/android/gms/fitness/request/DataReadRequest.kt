// Stand-in for Google Fit's DataReadRequest (play-services-fitness is not served): what to read and over which time range.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

class DataReadRequest private constructor(val aggregatedTypes: List<Any>, val startMillis: Long, val endMillis: Long) {
    class Builder {
        private val aggregated = mutableListOf<Any>()
        private var startMillis = 0L
        private var endMillis = 0L
        fun aggregate(dataType: DataType) = apply { aggregated += dataType }
        fun read(dataType: DataType) = apply { aggregated += dataType }
        fun aggregate(dataSource: DataSource) = apply { aggregated += dataSource }
        fun bucketByActivitySegment(minDuration: Int, unit: TimeUnit) = this
        fun setTimeRange(start: Long, end: Long, unit: TimeUnit) = apply {
            startMillis = unit.toMillis(start)
            endMillis = unit.toMillis(end)
        }
        fun build() = DataReadRequest(aggregated, startMillis, endMillis)
    }
}
