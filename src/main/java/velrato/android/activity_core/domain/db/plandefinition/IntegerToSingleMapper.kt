/*
 * Wraps the given count in a Single that emits it unchanged.
 */
package velrato.android.activity_core.domain.db.plandefinition

import rx.Single
import rx.functions.Func1

object IntegerToSingleMapper : Func1<Int, Single<Int>> {
    override fun call(amountRemoved: Int): Single<Int> {
        return Single.just(amountRemoved)
    }
}
