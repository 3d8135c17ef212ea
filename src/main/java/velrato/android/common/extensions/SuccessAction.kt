/*
 * An RxJava Action1 that passes each value it receives to the given lambda.
 */
package velrato.android.common.extensions

import rx.functions.Action1

private class SuccessAction<T>(private val success: (T) -> Unit) : Action1<T> {
    override fun call(value: T) {
        success.invoke(value)
    }
}
