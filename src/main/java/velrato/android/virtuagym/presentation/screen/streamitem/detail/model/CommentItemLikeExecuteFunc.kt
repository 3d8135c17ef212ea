/*
 * Passes an API response through unchanged, running the failure callback only when the response is
 * unsuccessful; the callback is a () -> Unit, the type the like actions implement.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.model

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.http.HttpResponse
import rx.functions.Func1

class CommentItemLikeExecuteFunc internal constructor(private val onFailure: () -> Unit) : Func1<ApiResponse, HttpResponse> {

    override fun call(apiResponse: ApiResponse): HttpResponse {
        if (!apiResponse.isSuccess) {
            onFailure()
        }
        return apiResponse
    }
}
