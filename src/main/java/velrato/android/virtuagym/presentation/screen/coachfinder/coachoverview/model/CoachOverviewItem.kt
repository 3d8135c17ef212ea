/*
 * Pairs a coach profile with a flag marking whether it is connected to the current user.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.model

import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import java.io.Serializable

data class CoachOverviewItem(val coachProfile: CoachProfile, var isConnectedToUser: Boolean = false) : Serializable
