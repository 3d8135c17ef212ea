/*
 * Builds the combined row list for the connection overview screen from two injected sub-models.
 * Connected NeoHealth devices become rows first, then come whatever rows the Google Fit model
 * supplies. Both sub-models are field-injected, so getListItems may only be called after injection
 * has run.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.base.model

import velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.model.GoogleFitConnectionOverviewModel
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model.NeoHealthConnectionListItem
import velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth.model.NeoHealthConnectionOverviewModel
import javax.inject.Inject

class ConnectionOverviewModel @Inject constructor() {

    @Inject
    lateinit var neoHealthConnectionOverviewModel : NeoHealthConnectionOverviewModel
    @Inject
    lateinit var googleFitConnectionOverviewModel : GoogleFitConnectionOverviewModel

    fun getListItems() : List<ConnectionListItem> {
        // Devices that are not connected are dropped, so when none is connected the result holds
        // only the Google Fit rows.
        val connectedDevices = neoHealthConnectionOverviewModel.getDevices().filter { it.isConnected }
        // Club and user flags are read once and shared by every NeoHealth item
        val hasNeoHealthAffiliateShopLink = neoHealthConnectionOverviewModel.clubFeatures.hasNeoHealthAffiliateShopLink
        val hasCoachingFeatures = neoHealthConnectionOverviewModel.userDetails.hasCoachingFeatures()
        val neoHealthListItems = connectedDevices
            .map {
                NeoHealthConnectionListItem(it, hasNeoHealthAffiliateShopLink, hasCoachingFeatures)
            }

        val googleFitListItems = googleFitConnectionOverviewModel.getListItem()

        // The order is fixed: NeoHealth rows always come before Google Fit rows in the returned
        // list.
        val items : MutableList<ConnectionListItem> = mutableListOf()
        items.addAll(neoHealthListItems)
        items.addAll(googleFitListItems)
        return items
    }

}
