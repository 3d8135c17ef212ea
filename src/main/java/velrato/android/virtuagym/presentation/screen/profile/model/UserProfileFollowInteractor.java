package velrato.android.virtuagym.presentation.screen.profile.model;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velrato.android.common.data.api.response.ApiResponse;
import velrato.android.common.domain.api.userprofile.request.UserProfileFollowApiRequestPut;
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester;

/**
 * Follows or unfollows the user whose profile is shown.
 */
public class UserProfileFollowInteractor {

    @Inject public UserProfileRequester userProfileRequester;

    /** Sends the follow (or unfollow) of the user; the answer arrives on the main thread. */
    public Single<ApiResponse> follow(int remoteUserId, boolean follow) {
        return userProfileRequester.executeApiRequest(new UserProfileFollowApiRequestPut(remoteUserId, follow))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
