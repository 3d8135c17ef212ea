/*
 * Adapts a Kotlin lambda to an RxJava Action0 that runs it on each call.
 */
package velrato.android.common.extensions

import rx.functions.Action0

private class CompletionAction(private val action: () -> Unit) :  Action0 {
    override fun call() {
        action.invoke()
    }
}
