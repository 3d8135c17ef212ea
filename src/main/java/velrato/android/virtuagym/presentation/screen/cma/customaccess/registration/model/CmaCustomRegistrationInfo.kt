package velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model

import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import java.io.Serializable

/**
 * Holds the club member identifiers, the club name and the credentials used when registering.
 */
data class CmaCustomRegistrationInfo(
    val identifiers: List<ClubMemberIdentifier>,
    val clubName: String,
    val email: String,
    val password: String
) : Serializable
