package velrato.android.virtuagym.presentation.screen.composepost.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.message.requestbody.MessagePutRequestBody
import javax.inject.Inject

/**
 * Posts a message (text, optionally an uploaded image by its file name) on a user's timeline or on a group's
 * wall in a club. The answer is the API's response; ComposePostPresenter shows its message when it failed.
 */
class MessageInteractor @Inject constructor() {

    @Inject lateinit var apiClient: RetrofitApiClient

    suspend fun postMessageToUser(userId: Int, message: String, imageFilename: String?): Response<*> =
        withContext(Dispatchers.IO) {
            apiClient.messageApi.postToUser(userId, MessagePutRequestBody(message, imageFilename))
        }

    suspend fun postMessageToGroup(groupId: Int, clubId: Long, message: String, imageFilename: String?): Response<*> =
        withContext(Dispatchers.IO) {
            apiClient.messageApi.postToGroup(groupId.toLong(), clubId, MessagePutRequestBody(message, imageFilename))
        }
}
