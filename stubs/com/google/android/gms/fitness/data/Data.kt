// Stand-in for Google Fit's data model (play-services-fitness is not served): types, fields, points, sets and buckets.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class Field(val name: String) {
    companion object {
        @JvmField val FIELD_ACTIVITY = Field("activity")
        @JvmField val FIELD_STEPS = Field("steps")
        @JvmField val FIELD_WEIGHT = Field("weight")
        @JvmField val FIELD_HEIGHT = Field("height")
    }
}

class DataType(val name: String, val fields: List<Field>) {
    companion object {
        @JvmField val TYPE_DISTANCE_DELTA = DataType("com.google.distance.delta", listOf(Field("distance")))
        @JvmField val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", listOf(Field.FIELD_STEPS))
        @JvmField val TYPE_CALORIES_EXPENDED = DataType("com.google.calories.expended", listOf(Field("calories")))
        @JvmField val TYPE_ACTIVITY_SEGMENT = DataType("com.google.activity.segment", listOf(Field.FIELD_ACTIVITY))
        @JvmField val TYPE_WEIGHT = DataType("com.google.weight", listOf(Field.FIELD_WEIGHT))
        @JvmField val TYPE_HEIGHT = DataType("com.google.height", listOf(Field.FIELD_HEIGHT))
    }
}

class Value(private val number: Number) {
    fun asInt() = number.toInt()
    fun asFloat() = number.toFloat()
    override fun toString() = number.toString()
}

class DataPoint(val dataType: DataType, private val startMillis: Long, private val endMillis: Long, private val values: Map<String, Number>) {
    fun getValue(field: Field) = Value(values[field.name] ?: 0)
    fun getStartTime(unit: TimeUnit) = unit.convert(startMillis, TimeUnit.MILLISECONDS)
    fun getEndTime(unit: TimeUnit) = unit.convert(endMillis, TimeUnit.MILLISECONDS)
}

class DataSet(val dataType: DataType, val dataPoints: List<DataPoint>)

class Bucket(val activity: String, val dataSets: List<DataSet>)

class DataSource private constructor(val dataType: DataType?, val type: Int, val streamName: String?, val appPackageName: String?) {
    class Builder {
        private var dataType: DataType? = null
        private var type = TYPE_RAW
        private var streamName: String? = null
        private var appPackageName: String? = null
        fun setDataType(dataType: DataType) = apply { this.dataType = dataType }
        fun setType(type: Int) = apply { this.type = type }
        fun setStreamName(streamName: String) = apply { this.streamName = streamName }
        fun setAppPackageName(packageName: String) = apply { appPackageName = packageName }
        fun build() = DataSource(dataType, type, streamName, appPackageName)
    }

    companion object {
        const val TYPE_RAW = 0
        const val TYPE_DERIVED = 1
    }
}
