/*
 * Wraps a caller-supplied ApiResponse Single so that it subscribes on the IO scheduler and
 * delivers on the Android main thread, running a callback whenever a response reports failure.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class UserProfileLikeInteractor @Inject constructor() {

    @Inject lateinit var userProfileRequester: UserProfileRequester

    fun execute(single: rx.Single<ApiResponse>, onError: () -> Unit): rx.Single<ApiResponse> {
        return single
                .map {
                    // Failed responses still pass downstream unchanged. The map runs before
                    // observeOn, so onError runs on the emitting thread, not on the main thread.
                    if (!it.isSuccess) {
                        onError()
                    }
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
