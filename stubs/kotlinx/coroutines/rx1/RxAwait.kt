// Replacement for kotlinx-coroutines-rx1's `await` (not served): suspends until an RxJava 1 Single emits, cancelling the subscription with the coroutine.
package kotlinx.coroutines.rx1

import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Single
import rx.SingleSubscriber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Single<T>.await(): T = suspendCancellableCoroutine { continuation ->
    val subscription = subscribe(object : SingleSubscriber<T>() {
        override fun onSuccess(value: T) = continuation.resume(value)
        override fun onError(error: Throwable) = continuation.resumeWithException(error)
    })
    continuation.invokeOnCancellation { subscription.unsubscribe() }
}

/** The same wait, under the name some callers use. */
suspend fun <T> Single<T>.awaitSingle(): T = await()
