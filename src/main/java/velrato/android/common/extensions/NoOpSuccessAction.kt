/*
 * An RxJava Action1 that receives a value and leaves it unused.
 */
package velrato.android.common.extensions

import rx.functions.Action1

private class NoOpSuccessAction<T> : Action1<T> {
    override fun call(value: T) { }
}
