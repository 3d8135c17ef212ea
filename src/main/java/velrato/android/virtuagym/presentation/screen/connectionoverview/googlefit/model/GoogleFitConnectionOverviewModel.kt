package velrato.android.virtuagym.presentation.screen.connectionoverview.googlefit.model

import velrato.android.virtuagym.domain.model.connection.googlefit.GoogleFit
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import javax.inject.Inject

/** The Google Fit row of the connection overview: present only where the club offers Google Fit. */
class GoogleFitConnectionOverviewModel @Inject constructor() {

    @Inject
    lateinit var googleFit: GoogleFit

    fun getListItem(): List<ConnectionListItem> =
        if (googleFit.isEnabled()) listOf(GoogleFitConnectionListItem(googleFit)) else emptyList()
}
