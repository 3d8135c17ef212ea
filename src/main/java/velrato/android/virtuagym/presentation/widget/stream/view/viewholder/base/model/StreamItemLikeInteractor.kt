package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester

import javax.inject.Inject

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StreamItemLikeInteractor @Inject constructor() {

    @Inject lateinit var messageRequester: MessageRequester
    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester

    // Runs the request off the main thread and calls rollback when it does not succeed.
    fun execute(single: Single<ApiResponse>, rollback: () -> Unit): Single<ApiResponse> {
        // The rollback runs inside doOnError or map, so it runs on the io thread, before the result is switched
        // to the main thread.
        return single.doOnError { rollback() }.map { response ->
            if (!response.isSuccess) {
                rollback()
            }
            response
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
