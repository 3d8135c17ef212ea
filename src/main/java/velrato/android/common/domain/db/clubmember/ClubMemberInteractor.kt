/*
 * Copies a club member's identifiers into shared preferences when the member belongs to the
 * primary club. The member id, the pro flag and any super club id are written at once. Two
 * repository queries keyed by the super club id are then zipped. Their string results are written
 * once both have emitted, and the subscription is kept in a composite set.
 */
package velrato.android.common.domain.db.clubmember

import app.db.sql.CommonUtils
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.subscribeSafely
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.member.ClubMember
import rx.Single
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ClubMemberInteractor @Inject constructor() {

    @Inject
    lateinit var dataMapper: ClubMemberDataMapper

    @Inject
    lateinit var clubMemberRepository: ClubMemberRepository

    private val subscriptions = CompositeSubscription()

    fun updatePrefs(clubMember: ClubMember?) {
        var superClubId: Long? = null
        // A null member, or one from another club, leaves superClubId null, so neither the
        // preference writes nor the lookups run.
        if (clubMember != null && clubMember.clubId == VelratoAppBase.prefs.primaryClub) {
            superClubId = clubMember.superClubId
            if (superClubId != null) {
                CommonUtils.putLongPreference(VelratoAppBase.prefs.preferences, "profile.primary_super_club", superClubId)
            }
            CommonUtils.putLongPreference(VelratoAppBase.prefs.preferences, "member.member_id", clubMember.memberId)
            CommonUtils.putBooleanPreference(VelratoAppBase.prefs.preferences, "member.pro", clubMember.memberPro ?: false)
        }

        superClubId?.let { notNullSuperClubId ->
            val selectExternalMemberId = clubMemberRepository.selectExternalId(notNullSuperClubId)
            val selectClubMemberId = clubMemberRepository.selectClubMemberId(notNullSuperClubId)
            // zip emits only after both Singles emit. Either id may be null, and that null is
            // passed straight to the string preference writes.
            val subcription = Single.zip<String?, String?, Pair<String?, String?>>(selectExternalMemberId, selectClubMemberId, { externalMemberId, clubMemberId ->
                Pair(externalMemberId, clubMemberId)
            }).applySchedulers().subscribeSafely { externalAndClubMemberIds ->
                CommonUtils.putStringPreference(VelratoAppBase.prefs.preferences, "member.external_member_id", externalAndClubMemberIds.first)
                CommonUtils.putStringPreference(VelratoAppBase.prefs.preferences, "member.club_member_id", externalAndClubMemberIds.second)
            }
            subscriptions.add(subcription)
        }
    }
}
