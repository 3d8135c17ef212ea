/*
 * One member's credit balance for one club service, with an unlimited flag; Java-serializable.
 */
package velrato.android.coaching.domain.model.credit

import java.io.Serializable

data class ClubMemberCredit(
    val clubId: Long,
    val memberId: Long,
    val serviceType: String,
    val serviceName: String,
    val creditAmount: Int,
    val creditUnlimited: Boolean,
) : Serializable
