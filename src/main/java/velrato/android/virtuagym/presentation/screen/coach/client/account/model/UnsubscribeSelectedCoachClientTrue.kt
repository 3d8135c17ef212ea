/*
 * Rx Func1 that maps any Int, including null, to true.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.model

import rx.functions.Func1

object UnsubscribeSelectedCoachClientTrue : Func1<Int, Boolean> {

    override fun call(t: Int?): Boolean? {
        return true
    }

}
