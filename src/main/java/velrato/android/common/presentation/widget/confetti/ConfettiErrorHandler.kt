/*
 * An RxJava callback that ignores whatever it receives; one Throwable-typed instance is shared.
 */
package velrato.android.common.presentation.widget.confetti

import rx.functions.Action1

class ConfettiErrorHandler<T> : Action1<T> {

    companion object {
        val instance = ConfettiErrorHandler<Throwable>()
    }

    override fun call(throwable: T) {

    }

}
