/*
 * Fetches one page of a group's members as UserCompact entities. The request carries the active
 * club id read from userDetails at the moment the method is called. It is sent through the
 * inherited executeApiRequest, and the answer is parsed by UserCompactApiResponseParser and mapped
 * by UserCompactMapper.
 */
package velrato.android.common.domain.api.groupmember.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.groupmember.request.GroupMembersApiRequestGet
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import javax.inject.Inject
import rx.Single

/**
 * Loads one page of a group's members (as compact users), in the context of the active club.
 */
class GroupMembersRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var userCompactApiResponseParser: UserCompactApiResponseParser
    @Inject lateinit var userCompactMapper: UserCompactMapper
    @Inject lateinit var userDetails: UserDetails

    /**
     * page and maxResults go into the request unchanged, so any paging limits are those of
     * GroupMembersApiRequestGet and the server.
     */
    fun getGroupMembers(remoteGroupId: Int, page: Int, maxResults: Int): Single<List<UserCompact>> =
        executeApiRequest(GroupMembersApiRequestGet(remoteGroupId, userDetails.activeClubId, page, maxResults))
            .map(ParseApiResponseToJsonModels(userCompactApiResponseParser))
            .map(MapJsonModelsToEntities(userCompactMapper))
}
