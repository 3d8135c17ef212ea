@file:JvmName("RxExt")

package com.belvevia.certificatetransparency

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.FuncN
import rx.schedulers.Schedulers
import rx.subjects.Subject
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.LifecycleWorkStateObserver
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.logging.Logger
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Rx helpers: work runs on the io scheduler and results arrive on the main thread. The subscribe
// helpers log a failure instead of letting it crash the app.

private val logError = Action1<Throwable> { Logger.recordException(it) }

/**
 * The result may be read with or without nullability of the value type (R is T or T & Any, as
 * the caller expects); a null value still passes.
 */
fun <T : R?, R> Single<T>.I4(): Single<R> = onMainThread()
@JvmName("I4Of") fun <T : R?, R> I4(single: Single<T>): Single<R> = single.onMainThread()
fun <T : R?, R> applySchedulers(single: Single<T>): Single<R> = single.onMainThread()

@Suppress("UNCHECKED_CAST")
internal fun <R> Single<*>.onMainThread(): Single<R> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) as Single<R>

fun <T> Observable<T>.H4(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Subscribes with [onSuccess]. */
fun <T> Single<T>.j5(onSuccess: (T) -> Unit): Subscription = subscribe({ onSuccess(it) }, logError)
@JvmName("j5Of") fun <T> j5(single: Single<T>, onSuccess: (T) -> Unit) = single.j5(onSuccess)

fun <T> Single<T>.k5(onSuccess: Action1<in T>): Subscription = subscribe(onSuccess, logError)
@JvmName("k5Of") fun <T> k5(single: Single<T>, onSuccess: Action1<in T>) = single.k5(onSuccess)

/** Runs the Single for its side effect only. */
fun <T> Single<T>.i5(): Subscription = subscribe({ }, logError)
@JvmName("i5Of") fun <T> i5(single: Single<T>) = single.i5()

fun <T> Observable<T>.g5(onNext: (T) -> Unit): Subscription = subscribe({ onNext(it) }, logError)

/** Runs [action] on each emission, ignoring the value. */
fun <T> Observable<T>.h5(action: () -> Unit): Subscription = subscribe({ action() }, logError)

/** Suspends until the Single succeeds and returns its value, or throws its error. */
suspend fun <T> Single<T>.K4(): T = suspendCancellableCoroutine { continuation ->
    val subscription = subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    continuation.invokeOnCancellation { subscription.unsubscribe() }
}

@JvmName("K4Of") suspend fun <T> K4(single: Single<T>) = single.K4()

/** Runs the Singles together; the list keeps their order. */
@Suppress("UNCHECKED_CAST")
fun <T> Iterable<Single<out T>>.J4(): Single<List<T>> {
    val singles = toList()
    if (singles.isEmpty()) return Single.just(emptyList())
    return Single.zip(singles, FuncN { results -> results.map { it as T } })
}

@JvmName("J4Of") fun <T> J4(singles: Iterable<Single<out T>>) = singles.J4()

/** Runs [action] on the main thread after [delayMillis]. */
fun G4(action: () -> Unit, delayMillis: Long): Subscription =
    Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ action() }, logError)

/** Posts [value] on a bus subject. */
fun <T> e4(subject: Subject<T, T>, value: T) = subject.onNext(value)

/** Listens to a bus subject (a bus of nullable events may be listened to with a non-null action). */
@Suppress("UNCHECKED_CAST")
fun <T> f5(subject: Observable<out T>, action: Action1<in T & Any>): Subscription =
    (subject as Observable<T>).subscribe(action as Action1<in T>, logError)

fun CompositeSubscription.M0(subscription: Subscription?) {
    if (subscription != null) add(subscription)
}

/** Calls [onSuccess] or [onError] once the work behind this status list ends. */
@Suppress("UNCHECKED_CAST")
fun LiveData<out List<WorkInfo>>.O3(onSuccess: () -> Unit, onError: ((SyncWorker.SyncFailure) -> Unit)?) {
    val liveData = this as LiveData<List<WorkInfo>>
    liveData.observeForever(LifecycleWorkStateObserver(liveData, onSuccess, onError))
}

fun LiveData<out List<WorkInfo>>.O3(onSuccess: () -> Unit) = O3(onSuccess, null)
