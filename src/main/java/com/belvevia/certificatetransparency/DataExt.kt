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
fun SqlQueryBuilder.SqlQuery.runQuery(): Cursor = CommonInjector.getComponent().database().rawQuery(sql, null)
@JvmName("runQueryOf") fun runQuery(query: SqlQueryBuilder.SqlQuery) = query.runQuery()

/** Maps every row with [mapper] (rows that fail are skipped) and closes the cursor. */
fun <T> Cursor.mapToEntities(mapper: Mapper.CursorMapper<T>): MutableList<T> = MapCursorToEntitiesFunction(mapper).call(this)
@JvmName("mapToEntitiesOf") fun <T> mapToEntities(cursor: Cursor, mapper: Mapper.CursorMapper<T>) = cursor.mapToEntities(mapper)

/** Maps every row with [map] and closes the cursor. */
inline fun <T> Cursor.mapRows(map: (Cursor) -> T): MutableList<T> {
    val items = ArrayList<T>()
    try {
        while (moveToNext()) items.add(map(this))
    } finally {
        close()
    }
    return items
}

/** Maps the list result of the response body; an empty list without a body. */
fun <J : JsonModel, E> Response<out GetResponseWithListResult<J>>.mapListResult(mapper: Mapper.JsonModelMapper<J, E>): List<E> =
    body()?.result?.let { mapper.mapJsonModels(it) } ?: emptyList()

@JvmName("mapListResultOf") fun <J : JsonModel, E> mapListResult(response: Response<out GetResponseWithListResult<J>>, mapper: Mapper.JsonModelMapper<J, E>) =
    response.mapListResult(mapper)

fun Response<*>.isNotFound() = code() == 404
fun Response<*>.isConflict() = code() == 409

/** Maps and leaves out nulls. */
inline fun <T, R : Any> Iterable<T>.mapSkippingNulls(transform: (T) -> R?): List<R> = mapNotNull(transform)

inline fun <T> Iterable<T>.filterWhere(predicate: (T) -> Boolean): List<T> = filter(predicate)

/** The activity day items among the list items. */
fun List<*>.activityDayItems(): List<ActivityDiaryDayItem> = filterIsInstance<ActivityDiaryDayItem>()
@JvmName("activityDayItemsOf") fun activityDayItems(items: List<*>) = items.activityDayItems()

/** Adds [amount] to the value of [key]. */
fun <K> MutableMap<K, Int>.addToValue(key: K, amount: Int) {
    this[key] = (this[key] ?: 0) + amount
}

/** Number with at most one decimal: 12.0 gives "12", 12.25 gives "12.2". */
fun Double.formatOneDecimal(): String = DecimalFormat("0.#").format(this)
fun Float.formatOneDecimal(): String = toDouble().formatOneDecimal()
@JvmName("formatOneDecimalOf") fun formatOneDecimal(value: Float) = value.formatOneDecimal()

/** Rounds to [decimals] decimals. */
fun Float.roundToDecimals(decimals: Int = 1): Float {
    val factor = 10.0.pow(decimals)
    return (Math.round(this * factor) / factor).toFloat()
}

fun BarcodeType.toBarcodeFormat(): BarcodeFormat = BarcodeFormat.valueOf(name)

/** Colour of a hex string such as "#ff0000" or "ff0000", or [defaultColor]. */
fun String?.parseColor(defaultColor: Int): Int {
    if (this.isNullOrBlank()) return defaultColor
    return try {
        Color.parseColor(if (startsWith("#")) this else "#$this")
    } catch (e: IllegalArgumentException) {
        defaultColor
    }
}

@JvmName("parseColorOf") fun parseColor(hex: String?, defaultColor: Int) = hex.parseColor(defaultColor)

fun logDebug(message: String) = Logger.d(message)

fun ActivityVideoView.playActivityInfo(activityInfo: ActivityInfo, playWhenReady: Boolean) =
    playActivityInfo(activityInfo, playWhenReady, false)
