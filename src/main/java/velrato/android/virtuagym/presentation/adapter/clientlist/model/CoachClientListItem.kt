/*
 * Pairs a client with a mutable selection flag. Equality is identity, because equals is not
 * overridden.
 */
package velrato.android.virtuagym.presentation.adapter.clientlist.model

import velrato.android.coaching.domain.model.client.CoachClient

class CoachClientListItem(val coachClient: CoachClient, var selected: Boolean = false) {
    val clientId = coachClient.localMemberId
}
