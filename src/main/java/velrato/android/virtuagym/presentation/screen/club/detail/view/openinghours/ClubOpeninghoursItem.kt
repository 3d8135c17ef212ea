package velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours

import velrato.android.common.domain.model.club.openingperiod.ClubOpeningPeriod
import java.io.Serializable

/** The club's opening periods of the week and its opening notes. */
class ClubOpeninghoursItem(val openingPeriods: List<ClubOpeningPeriod>, val notes: String?) : Serializable
