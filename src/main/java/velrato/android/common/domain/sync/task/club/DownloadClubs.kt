package velrato.android.common.domain.sync.task.club

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.requester.IClubRequester
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.club.operation.ReplaceClubs
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubfeatures.operation.ReplaceClubFeaturesForClubs
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.operation.ReplaceSubscribedContentForClubs
import javax.inject.Inject

/**
 * Downloads the user's clubs and stores them with their features and subscribed content; the
 * active club's settings also go to preferences. Emits whether the user has any club.
 */
class DownloadClubs @Inject constructor() : Single.OnSubscribe<Boolean> {

    @Inject lateinit var clubRequester: IClubRequester
    @Inject lateinit var clubDataMapper: ClubDataMapper
    @Inject lateinit var clubFeatureDataMapper: ClubFeatureDataMapper
    @Inject lateinit var clubSubscribedContentDataMapper: ClubSubscribedContentDataMapper
    @Inject lateinit var userDetails: UserDetails

    override fun call(subscriber: SingleSubscriber<in Boolean>) {
        try {
            val clubs = clubRequester.requestClubs().toBlocking().value()
            runBlocking {
                clubDataMapper.run { ReplaceClubs(clubs).execute() }
                clubFeatureDataMapper.run { ReplaceClubFeaturesForClubs(clubs).execute() }
                clubSubscribedContentDataMapper.run { ReplaceSubscribedContentForClubs(clubs).execute() }
            }
            // The sync permissions read the features that any of the user's clubs enables, by
            // option name, and whether any of them is a fitness club.
            val enabledByAnyClub = clubs.flatMap { club -> club.features.orEmpty().filter { it.enabled }.map { it.option.name } }.toMutableSet()
            if (clubs.any { !it.isNonFitness }) enabledByAnyClub.add("amount_of_fitness_clubs")
            VelratoAppBase.prefs.putStringSet("club_features_enabled_by_any_club", enabledByAnyClub)
            clubs.firstOrNull { it.remoteId == userDetails.activeClubId }?.let { clubDataMapper.clubPrefsDataMapper.saveClub(it) }
            subscriber.onSuccess(clubs.isNotEmpty())
        } catch (e: Throwable) {
            subscriber.onError(e)
        }
    }
}
