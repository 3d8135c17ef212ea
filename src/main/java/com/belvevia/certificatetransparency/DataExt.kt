@file:JvmName("DataExt")

package com.belvevia.certificatetransparency

import android.database.Cursor
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import retrofit2.Response
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger
import velrato.android.networking.api.response.GetResponseWithListResult
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.roundToLong

// Database, API response, collection and formatting helpers.

/** Runs the query on the app database. The caller reads and closes the cursor. */
fun SqlQueryBuilder.SqlQuery.K0(): Cursor = CommonInjector.getComponent().database().rawQuery(sql, null)
@JvmName("K0Of") fun K0(query: SqlQueryBuilder.SqlQuery) = query.K0()

/** Maps every row with [mapper] (rows that fail are skipped) and closes the cursor. */
fun <T> Cursor.F3(mapper: Mapper.CursorMapper<T>): MutableList<T> = MapCursorToEntitiesFunction(mapper).call(this)
@JvmName("F3Of") fun <T> F3(cursor: Cursor, mapper: Mapper.CursorMapper<T>) = cursor.F3(mapper)

/** Maps every row with [map] and closes the cursor. */
inline fun <T> Cursor.A3(map: (Cursor) -> T): MutableList<T> {
    val items = ArrayList<T>()
    try {
        while (moveToNext()) items.add(map(this))
    } finally {
        close()
    }
    return items
}

/** Maps the list result of the response body; an empty list without a body. */
fun <J : JsonModel, E> Response<out GetResponseWithListResult<J>>.N1(mapper: Mapper.JsonModelMapper<J, E>): List<E> =
    body()?.result?.let { mapper.mapJsonModels(it) } ?: emptyList()

@JvmName("N1Of") fun <J : JsonModel, E> N1(response: Response<out GetResponseWithListResult<J>>, mapper: Mapper.JsonModelMapper<J, E>) =
    response.N1(mapper)

fun Response<*>.isNotFound() = code() == 404
fun Response<*>.isConflict() = code() == 409

/** Maps and leaves out nulls. */
inline fun <T, R : Any> Iterable<T>.B3(transform: (T) -> R?): List<R> = mapNotNull(transform)

inline fun <T> Iterable<T>.q5(predicate: (T) -> Boolean): List<T> = filter(predicate)

/** The activity day items among the list items. */
fun List<*>.C3(): List<ActivityDiaryDayItem> = filterIsInstance<ActivityDiaryDayItem>()
@JvmName("C3Of") fun C3(items: List<*>) = items.C3()

/** Adds [amount] to the value of [key]. */
fun <K> MutableMap<K, Int>.a4(key: K, amount: Int) {
    this[key] = (this[key] ?: 0) + amount
}

/** Number with at most one decimal: 12.0 gives "12", 12.25 gives "12.2". */
fun Double.d1(): String = DecimalFormat("0.#").format(this)
fun Float.d1(): String = toDouble().d1()
@JvmName("d1Of") fun d1(value: Float) = value.d1()

/** Rounds to [decimals] decimals. */
fun Float.F4(decimals: Int = 1): Float {
    val factor = 10.0.pow(decimals)
    return (Math.round(this * factor) / factor).toFloat()
}

fun BarcodeType.s5(): BarcodeFormat = BarcodeFormat.valueOf(name)

/** Colour of a hex string such as "#ff0000" or "ff0000", or [defaultColor]. */
fun String?.parseColor(defaultColor: Int): Int {
    if (this.isNullOrBlank()) return defaultColor
    return try {
        Color.parseColor(if (startsWith("#")) this else "#$this")
    } catch (e: IllegalArgumentException) {
        defaultColor
    }
}

fun W3(hex: String?, defaultColor: Int) = hex.parseColor(defaultColor)

fun v3(message: String) = Logger.d(message)

fun ActivityVideoView.Y3(activityInfo: ActivityInfo, playWhenReady: Boolean) =
    playActivityInfo(activityInfo, playWhenReady, false)

fun ActivityVideoView.playActivityInfo(activityInfo: ActivityInfo, playWhenReady: Boolean) =
    Y3(activityInfo, playWhenReady)
