/*
 * Builds the coach's membership from shared preferences, using the stored type string and maximum
 * client count. Each value falls back to the FREE type's value when it is not stored.
 * getMembershipType derives only the type from this.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.CoachMembership
import javax.inject.Inject

/**
 * Responsible for the coach membership data based on SharedPreferences
 */
class CoachMembershipInteractor @Inject constructor() {

    fun getCoachMembership(): CoachMembership {
        val type = VelratoAppBase.prefs.sharedPreferences.getString("primary_club.coach_app_membership_type", CoachMembership.Type.FREE.androidTechnicalName)
        // The default is FREE's limit regardless of the stored type, so a stored paid type without
        // a stored count is paired with FREE's maxClients.
        val coachAppMembershipMaxClients = VelratoAppBase.prefs.getIntWithDefault("primary_club.coach_app_membership_max_clients", CoachMembership.Type.FREE.maxClients)

        return CoachMembership(type, coachAppMembershipMaxClients)
    }

    fun getMembershipType(): CoachMembership.Type {
        return getCoachMembership().type
    }
}
