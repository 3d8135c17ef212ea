/*
 * An RxJava Action1 that ignores the value it receives and runs a no-argument lambda instead.
 */
package velrato.android.common.extensions

import rx.functions.Action1

private class NextAction<T>(private val action: () -> Unit) : Action1<T> {
    override fun call(ignoredValue: T) {
        action.invoke()
    }
}
