/*
 * Loads group detail data for the user's active club: it joins or leaves a group, fetches member
 * pages and fetches message pages. retrieveRemote fetches the group on the IO dispatcher, then its
 * first message page only if a group came back, and bundles both into Result. Every method depends
 * on the injected lateinit fields, so injection must finish before any call.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.model

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.group.requestbody.GroupJoinRequestBody
import velrato.android.common.domain.api.group.requester.GroupRequester
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.message.Message
import velrato.android.virtuagym.domain.db.group.GroupDataMapper
import velrato.android.virtuagym.domain.db.group.GroupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.withContext
import retrofit2.Response
import javax.inject.Inject

class GroupDetailInteractor
@Inject constructor() {
    @Inject
    lateinit var groupRepository: GroupRepository
    @Inject
    lateinit var groupRequester: GroupRequester
    @Inject
    lateinit var messageRequester: MessageRequester
    @Inject
    lateinit var groupDataMapper: GroupDataMapper
    @Inject
    lateinit var apiClient: RetrofitApiClient
    @Inject
    lateinit var userDetails: UserDetails

    // A true joined flag sends 1 in the request body and false sends 0. The raw Retrofit response
    // is returned so callers can check its status themselves.
    suspend fun joinGroup(remoteId: Long, joined: Boolean): Response<Void> {
        return apiClient.groupApi.joinGroup(
                remoteId,
                userDetails.activeClubId,
                GroupJoinRequestBody(if (joined) 1 else 0)
        )
    }

    /** One page of the group's members, as seen from the active club. */
    suspend fun getGroupMembers(groupId: Int, page: Int) = apiClient.groupApi.getGroupMembers(groupId, userDetails.activeClubId, page)

    suspend fun getGroupMessages(group: Group?, page: Int): List<Message> {
        // && binds tighter than ||, so messages are fetched for active members and for non-members
        // of joinable groups; a null group or a closed group the user is not in yields an empty
        // list.
        return if (group == null || !group.isActiveMember() && !group.joinable) {
            emptyList()
        } else {
            // 30 messages per page
            messageRequester.getFromGroups(group.remoteId.toLong(), 30, page)
        }
    }

    suspend fun retrieveRemote(remoteId: Int): Result = withContext(Dispatchers.IO) {
        var messages: List<Message> = emptyList()
        // await suspends until the Rx request finishes; a null group skips the message fetch, so
        // Result carries null and an empty list.
        val group = groupRequester.get(remoteId.toLong()).await()
        if (group != null) {
            messages = getGroupMessages(group, 1)
        }
        Result(group, messages)
    }

    inner class Result(val group: Group?, val messages: List<Message>)
}
