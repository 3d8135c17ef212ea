/*
 * An RxJava Action1 that accepts one value and does no work.
 */
package velrato.android.common.extensions

import rx.functions.Action1

private class NoOpValueAction<T> : Action1<T> {
    override fun call(ignoredValue: T) { }
}
