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
fun <T : R?, R> Single<T>.applySchedulers(): Single<R> = onMainThread()
@JvmName("applySchedulersOf") fun <T : R?, R> applySchedulers(single: Single<T>): Single<R> = single.onMainThread()

@Suppress("UNCHECKED_CAST")
internal fun <R> Single<*>.onMainThread(): Single<R> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) as Single<R>

fun <T> Observable<T>.applySchedulers(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Subscribes with [onSuccess]. */
fun <T> Single<T>.subscribeSafely(onSuccess: (T) -> Unit): Subscription = subscribe({ onSuccess(it) }, logError)
@JvmName("subscribeSafelyOf") fun <T> subscribeSafely(single: Single<T>, onSuccess: (T) -> Unit) = single.subscribeSafely(onSuccess)

fun <T> Single<T>.subscribeSafely(onSuccess: Action1<in T>): Subscription = subscribe(onSuccess, logError)
@JvmName("subscribeSafelyOf") fun <T> subscribeSafely(single: Single<T>, onSuccess: Action1<in T>) = single.subscribeSafely(onSuccess)

/** Runs the Single for its side effect only. */
fun <T> Single<T>.subscribeSafely(): Subscription = subscribe({ }, logError)
@JvmName("subscribeSafelyOf") fun <T> subscribeSafely(single: Single<T>) = single.subscribeSafely()

fun <T> Observable<T>.subscribeSafely(onNext: (T) -> Unit): Subscription = subscribe({ onNext(it) }, logError)

/** Runs [action] on each emission, ignoring the value. */
fun <T> Observable<T>.subscribeSafelyIgnoringValue(action: () -> Unit): Subscription = subscribe({ action() }, logError)

/** Suspends until the Single succeeds and returns its value, or throws its error. */
suspend fun <T> Single<T>.await(): T = suspendCancellableCoroutine { continuation ->
    val subscription = subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    continuation.invokeOnCancellation { subscription.unsubscribe() }
}

@JvmName("awaitOf") suspend fun <T> await(single: Single<T>) = single.await()

/** Runs the Singles together; the list keeps their order. */
@Suppress("UNCHECKED_CAST")
fun <T> Iterable<Single<out T>>.zipAll(): Single<List<T>> {
    val singles = toList()
    if (singles.isEmpty()) return Single.just(emptyList())
    return Single.zip(singles, FuncN { results -> results.map { it as T } })
}

@JvmName("zipAllOf") fun <T> zipAll(singles: Iterable<Single<out T>>) = singles.zipAll()

/** Runs [action] on the main thread after [delayMillis]. */
fun runOnMainThreadAfter(action: () -> Unit, delayMillis: Long): Subscription =
    Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ action() }, logError)

/** Posts [value] on a bus subject. */
fun <T> postToBus(subject: Subject<T, T>, value: T) = subject.onNext(value)

/** Listens to a bus subject (a bus of nullable events may be listened to with a non-null action). */
@Suppress("UNCHECKED_CAST")
fun <T> listenToBus(subject: Observable<out T>, action: Action1<in T & Any>): Subscription =
    (subject as Observable<T>).subscribe(action as Action1<in T>, logError)

fun CompositeSubscription.addIfNotNull(subscription: Subscription?) {
    if (subscription != null) add(subscription)
}

/** Calls [onSuccess] or [onError] once the work behind this status list ends. */
@Suppress("UNCHECKED_CAST")
fun LiveData<out List<WorkInfo>>.onWorkFinished(onSuccess: () -> Unit, onError: ((SyncWorker.SyncFailure) -> Unit)?) {
    val liveData = this as LiveData<List<WorkInfo>>
    liveData.observeForever(LifecycleWorkStateObserver(liveData, onSuccess, onError))
}

fun LiveData<out List<WorkInfo>>.onWorkFinished(onSuccess: () -> Unit) = onWorkFinished(onSuccess, null)
