/*
 * Drives a SecondsCounter from Android's CountDownTimer, keeping the last shown millisecond mark
 * and the remaining count in shared refs, then hides it and notifies the listener.
 */
package velrato.android.common.presentation.widget.secondscounter.view

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

internal class SecondsCountdownTimer(private val counter: SecondsCounter, private val elapsedRef: Ref.LongRef, private val remainingRef: Ref.IntRef, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        counter.hideCounter()
        counter.listener?.onFinished()
    }

    override fun onTick(millisUntilFinished: Long) {
        val elapsed = elapsedRef.element
        // With the mark at 5000, a tick at 3900 moves the mark to 4000 and shows one less; a tick
        // takes at most one step.
        if (millisUntilFinished < elapsed - 1000) {
            elapsedRef.element = elapsed - 1000
            counter.showNumber(--remainingRef.element)
        }
    }
}
