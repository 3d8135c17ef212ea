/*
 * Casts any value to a nullable RxJava Single; null passes through, while a non-Single value
 * throws ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail

import rx.Single
import rx.functions.Func1

object CastToSingle : Func1<Any?, Any?> {
    override fun call(returnValue: Any?): Any? {
        return returnValue as Single<*>?
    }
}
