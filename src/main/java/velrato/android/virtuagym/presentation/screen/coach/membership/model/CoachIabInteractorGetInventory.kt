/*
 * Maps the SkuDetails list from the Rx query into a CoachIabInventory, returning null when the
 * list is null.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.model

import com.android.billingclient.api.SkuDetails
import rx.functions.Func1

object CoachIabInteractorGetInventory : Func1<List<SkuDetails>, CoachIabInteractor.CoachIabInventory> {
    override fun call(skuDetailsList: List<SkuDetails>?): CoachIabInteractor.CoachIabInventory? {
        return skuDetailsList?.let { CoachIabInteractor.CoachIabInventory(it) }
    }
}
