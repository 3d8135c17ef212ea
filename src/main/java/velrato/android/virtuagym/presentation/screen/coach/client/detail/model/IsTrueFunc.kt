package velrato.android.virtuagym.presentation.screen.coach.client.detail.model

import rx.functions.Func1

// Maps the update result to success, whatever the count of updated rows
object IsTrueFunc : Func1<Int?, Any?> {
    /**
     * The row count is ignored, so 0 from a missing client still maps to true.
     */
    override fun call(o: Int?): Any? {
        return true
    }
}
