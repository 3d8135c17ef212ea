/*
 * Loads messages and likers in two styles. Group messages come through a suspend Retrofit call on
 * retrofitApiClient and are mapped directly by MessageMapper. The users who liked a message come
 * through the Rx apiClient chain with the compact-user parser and mapper. The injected fields must
 * be set before either method runs.
 */
package velrato.android.common.domain.api.message.requester

import rx.Single
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.message.request.MessageLikersApiRequestGet
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser
import velrato.android.common.domain.model.message.Message
import velrato.android.common.domain.model.message.MessageMapper
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import javax.inject.Inject

/**
 * Loads the messages on a group's wall and the users who liked a message.
 */
class MessageRequester @Inject constructor() : ApiRequester() {

    /**
     * Supplies the suspend messageApi used by getFromGroups; fetchMessageLikers uses the apiClient
     * inherited from ApiRequester instead.
     */
    @Inject lateinit var retrofitApiClient: RetrofitApiClient
    @Inject lateinit var messageMapper: MessageMapper
    @Inject lateinit var userCompactParser: UserCompactApiResponseParser
    @Inject lateinit var userCompactMapper: UserCompactMapper
    @Inject lateinit var userDetails: UserDetails

    /** One page of a group's messages; an unsuccessful answer gives an empty list. */
    suspend fun getFromGroups(groupId: Long, maxResults: Int, page: Int): List<Message> {
        val response = retrofitApiClient.messageApi.getFromGroup(groupId, maxResults, page)
        // Retrofit's body() is null for an error status, and result may also be null; both end in
        // emptyList, so a failure looks the same as an empty page.
        return response.body()?.result?.let { messageMapper.mapJsonModels(it) } ?: emptyList()
    }

    /**
     * page and maxResults go into the request as given, and the answer becomes a list of
     * UserCompact.
     */
    fun fetchMessageLikers(messageId: Int, page: Int, maxResults: Int): Single<List<UserCompact>> =
        apiClient.request(MessageLikersApiRequestGet(messageId, page, maxResults))
            .map(ParseApiResponseToJsonModels(userCompactParser))
            .map(MapJsonModelsToEntities(userCompactMapper))
}
