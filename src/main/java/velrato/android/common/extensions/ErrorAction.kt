/*
 * An RxJava Action1 whose call accepts a value of type T and does nothing.
 */
package velrato.android.common.extensions

import rx.functions.Action1

private class ErrorAction<T> : Action1<T> {
    override fun call(throwable: T) { }
}
