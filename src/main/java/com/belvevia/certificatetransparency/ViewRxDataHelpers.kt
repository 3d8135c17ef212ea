/*
 * Each member forwards to the package helper of the same name and keeps no state. Null views are
 * passed on to helpers that ignore them. The Rx forwarders run work on the io scheduler, deliver
 * results on the main thread, and log failures instead of throwing them.
 */
package com.belvevia.certificatetransparency

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Response
import rx.Observable
import rx.Single
import rx.Subscription
import rx.functions.Action1
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.networking.api.response.GetResponseWithListResult

/**
 * The view, Rx and data helpers of this package as static calls, the form some callers use
 * (`ViewRxDataHelpers.gone(view)`). Each one forwards to the helper of the same name.
 * Where a caller passes a trailing `mask` argument, its set bits mean "use the default" for the
 * parameter at that position, as in Kotlin's generated default-argument calls.
 */
object ViewRxDataHelpers {
    @JvmStatic fun gone(view: View?) = view.gone()
    @JvmStatic fun visible(view: View?) = view.visible()
    @JvmStatic fun invisible(view: View?) = view.invisible()
    /**
     * The original top padding is kept in a view tag, so repeated calls add the status bar only
     * once: paddingTop 8 with a 24px bar gives 32, and 32 again after a second call.
     */
    @JvmStatic fun addStatusBarPadding(toolbar: View?) = toolbar.addStatusBarPadding()
    /**
     * Each call adds the inset to the current bottom padding, not the original one: with a 48px
     * bar, 16 becomes 64, then 112 after a second call.
     */
    @JvmStatic fun addNavigationBarPadding(view: View?) = view.addNavigationBarPadding()
    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws.
     */
    @JvmStatic fun addNavigationBarMargin(view: View?) = view.addNavigationBarMargin()
    @JvmStatic fun enableFitsSystemWindows(view: View?) = view.enableFitsSystemWindows()
    @JvmStatic fun enlargeTouchArea(view: View?) = view.enlargeTouchArea()
    @JvmStatic fun elevateToolbarOnScroll(scrollView: View?, elevationView: View) = scrollView.elevateToolbarOnScroll(elevationView)
    @JvmStatic fun elevateToolbarOnListScroll(list: RecyclerView?, elevationView: View) = list.elevateToolbarOnListScroll(elevationView)
    @JvmStatic fun setOnClick(view: View?, listener: (View) -> Unit) = view.setOnClick(listener)
    @JvmStatic fun setHtmlText(view: TextView?, text: String?) = view.setHtmlText(text)
    @JvmStatic fun tintWith(drawable: Drawable?, color: Int) = drawable.tintWith(color)
    /**
     * The result is truncated: 3 dp at density 2.75 is 8.25, which gives 8.
     */
    @JvmStatic fun dpToPx(dp: Int, context: Context) = dp.dpToPx(context)
    /**
     * Throws a cast error if no FragmentActivity is found behind the anchor's ContextWrappers.
     */
    @JvmStatic fun showIn(dialog: DialogFragment, anchor: View) = dialog.showIn(anchor)

    /**
     * Bit 2 of mask restores the default attachToRoot of false, so inflate(parent, id, true, 2)
     * does not attach.
     */
    @JvmStatic @JvmOverloads
    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToRoot: Boolean = false, mask: Int = 0) =
        parent.inflate(layoutRes, if (mask and 2 != 0) false else attachToRoot)

    /**
     * The call is fully qualified so that it reaches the top-level helper rather than recursing
     * into this member.
     */
    @JvmStatic fun <T : Any> itemDiffCallback(itemsTheSame: (T, T) -> Boolean): DiffUtil.ItemCallback<T> = com.belvevia.certificatetransparency.itemDiffCallback(itemsTheSame)

    @JvmStatic fun <T : R?, R> applySchedulers(single: Single<T>): Single<R> = single.onMainThread()
    @JvmStatic fun <T> applySchedulers(observable: Observable<T>) = observable.applySchedulers()
    /**
     * Errors go to Logger.recordException and never reach the caller.
     */
    @JvmStatic fun <T> subscribeSafely(single: Single<T>, onSuccess: (T) -> Unit) = single.subscribeSafely(onSuccess)
    @JvmStatic fun <T> subscribeSafely(observable: Observable<T>, onNext: (T) -> Unit) = observable.subscribeSafely(onNext)
    /**
     * An empty input gives an empty list at once; otherwise one failing Single fails the whole
     * result.
     */
    @JvmStatic fun <T> zipAll(singles: Iterable<Single<out T>>) = singles.zipAll()
    @JvmStatic fun <T> listenToBus(subject: Observable<out T>, action: Action1<in T & Any>): Subscription = com.belvevia.certificatetransparency.listenToBus(subject, action)
    /**
     * Cancelling the coroutine unsubscribes from the Single.
     */
    @JvmStatic suspend fun <T> await(single: Single<T>) = single.await()

    @JvmStatic fun runQuery(query: SqlQueryBuilder.SqlQuery) = query.runQuery()
    @JvmStatic fun <T> mapToEntities(cursor: Cursor, mapper: Mapper.CursorMapper<T>) = cursor.mapToEntities(mapper)
    @JvmStatic fun <J : JsonModel, E> mapListResult(response: Response<out GetResponseWithListResult<J>>, mapper: Mapper.JsonModelMapper<J, E>) =
        response.mapListResult(mapper)

    @JvmStatic inline fun <T, R : Any> mapSkippingNulls(items: Iterable<T>, transform: (T) -> R?) = items.mapSkippingNulls(transform)

    /**
     * Bit 1 of mask forces one decimal: 1.26f with decimals 2 and mask 1 gives 1.3, not 1.26.
     */
    @JvmStatic @JvmOverloads
    fun roundToDecimals(value: Float, decimals: Int = 1, mask: Int = 0) = value.roundToDecimals(if (mask and 1 != 0) 1 else decimals)

    /**
     * Throws IllegalArgumentException when BarcodeFormat has no constant of the same name.
     */
    @JvmStatic fun toBarcodeFormat(barcodeType: BarcodeType) = barcodeType.toBarcodeFormat()

    /** Accepts any value, null included, and does nothing with it. */
    @JvmStatic fun ignore(value: Any?) {}
}
