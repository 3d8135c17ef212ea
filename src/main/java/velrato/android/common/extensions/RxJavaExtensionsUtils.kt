/*
 * Turns an RxJava Single into a suspending call that returns its value or throws its error, with
 * both subscription and delivery on the io scheduler.
 */
@file:JvmName("RxJavaExtensionsUtils")

package velrato.android.common.extensions

import kotlin.coroutines.suspendCoroutine
import rx.Single
import rx.schedulers.Schedulers

suspend fun <T : Any> Single<T>.runSingleAsync() = suspendCoroutine<T> { continuation ->
    subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe({
            continuation.resumeWith(Result.success(it))
        }, {
            // The Single's error is rethrown to the suspended caller as an exception.
            continuation.resumeWith(Result.failure(it))
        })
}
