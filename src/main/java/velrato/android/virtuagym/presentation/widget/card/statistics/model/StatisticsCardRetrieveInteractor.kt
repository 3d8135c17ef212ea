package velrato.android.virtuagym.presentation.widget.card.statistics.model

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.common.domain.model.userprofile.UserProfile
import javax.inject.Inject

/** Loads a user's profile from the API, for its activity totals (kcal, minutes, km, fitness points). */
class StatisticsCardRetrieveInteractor @Inject constructor() {

    @Inject lateinit var userProfileRequester: UserProfileRequester

    fun retrieve(remoteUserId: Int): Single<UserProfile> =
        userProfileRequester.fetchUserProfile(remoteUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
