package velrato.android.common.domain.sync.task.user

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Language
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.db.club.operation.DeleteAllClubData
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.db.user.operation.InsertUser
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger

import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import rx.Single
import rx.SingleSubscriber
import rx.functions.Func2
import rx.schedulers.Schedulers

/**
 * This class syncs the logged in user with the remote server and also does local operations only related to the user account.
 */
class UserSyncTask @Inject
constructor() // Dagger
    : SyncTask() {

    @Inject lateinit var userRequester: IUserRequester

    @Inject lateinit var cleaner: Cleaner

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var userDataMapper: UserDataMapper

    @Inject lateinit var clubRepository: ClubRepository
    @Inject lateinit var clubDataMapper: ClubDataMapper

    @Inject lateinit var switchClub: SwitchClub

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    @Inject lateinit var firebaseRemoteConfigInteractor: FirebaseRemoteConfigInteractor

    override fun sync(): Single<Number> {
        Logger.d("Run user sync task")
        return Single.create<Number>(SyncUser())
    }

    private fun deleteClubs(clubs: List<Club>) {
        // Club rows are deleted first, then the cleaner removes related data; the call blocks the
        // current thread until both finish.
        runBlocking {
            DeleteAllClubData(clubs).execute()
            cleaner.cleanClubLinkedData(clubs)
        }
    }

    /**
     * Sync the logged in user.
     */
    inner class SyncUser : Single.OnSubscribe<Number> {
        override fun call(subscriber: SingleSubscriber<in Number>) {
            val actionSuccess =
                    CommonOnSuccessUpdateSyncTimestamp(subscriber, "user sync task finished", CommonSyncTimestampTracker.Options.USER)
            val actionError = OnSyncError(subscriber)

            val findLocalUser = userRepository.find()
            val fetchRemoteUser = userRequester.user

            // Both the local lookup and the remote fetch must emit before the zip function decides
            // which Single to run; flatMap then executes that Single.
            Single.zip(findLocalUser, fetchRemoteUser, SyncUserZipFunction())
                    .flatMap {
                        it
                    }
                    .map {
                        // Analytics properties and the remote config file are refreshed after
                        // every successful sync, on the io scheduler.
                        firebaseAnalyticsInteractor.setUserProperties()
                        firebaseRemoteConfigInteractor.updateRemoteConfigFile()
                        it
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(actionSuccess, actionError)
        }

        inner class SyncUserZipFunction : Func2<User?, User?, Single<Int>> {
            override fun call(oldUserNullable: User?, newUserNullable: User?): Single<Int> {
                // Without a remote user there is nothing to sync.
                val newUser = newUserNullable ?: return Single.just(0)

                if (oldUserNullable == null) {
                    // We can't compare users, so the old user isn't available. Insert the remote user locally.
                    val defaultLocale = Language.getDefaultSupportedLocale()
                    // A first local insert with a language other than the device language also
                    // needs the content cleaned.
                    return if (defaultLocale.language == newUser.language) {
                        insertUser(newUser)
                    } else {
                        // Cleanup content if the user's language differs from the device language.
                        cleanContentAndInsertUser(newUser)
                    }
                }
                val oldUser: User = oldUserNullable

                // A unit change on its own does not stop the sync; the language and club checks
                // below still run.
                if (oldUser.weightUnit != newUser.weightUnit || oldUser.height.unit != newUser.height.unit) {
                    // Cleanup content if measurement preferences have changed.
                    runBlocking {
                        cleaner.cleanUnitRelatedData()
                    }
                }

                // A language change wipes content and returns early, so club changes are not
                // examined in the same run.
                if (oldUser.language != newUser.language) {
                    // Cleanup content if the language has changed.
                    return cleanContentAndInsertUser(newUser)
                }

                val oldClubIds: MutableList<Int>
                val newClubIds: List<Int>

                // Coaching accounts track their coach clubs, other accounts their member clubs;
                // only the chosen pair of lists is compared.
                if (userDetails.hasCoachingFeatures()) {
                    oldClubIds = oldUser.coachClubIds
                    newClubIds = newUser.coachClubIds
                } else {
                    oldClubIds = oldUser.clubIds
                    newClubIds = newUser.clubIds
                }

                // Check if clubs have been added or removed.
                val clubsHaveChanged = !Arrays.equals(oldClubIds.toTypedArray(), newClubIds.toTypedArray())
                if (clubsHaveChanged) {
                    // Reset the timestamps for everything club related so at the next sync we fetch everything club related again.
                    CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.CLUB)
                    CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS)
                    CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.BANNER)
                    CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                    CommonSyncTimestampTracker.markDirty(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    // Club goals are reset through the stored sync prefix rather than through the
                    // tracker.
                    VelratoAppBase.instance.clearLastSyncPrefix(CommonSyncTimestampTracker.Options.CLUB_GOALS.key)

                    // Delete the data of the clubs that are no longer in the remote user's club list.
                    // When the primary club is one of them, switch to another club first.
                    runBlocking {
                        val builder = SqlQueryBuilder().selectAll()
                        builder.addClause("FROM", ClubTable.tableName)
                        val query = builder.build()
                        val clubs = clubRepository.queryToList(query.query, clubRepository.clubMapper)

                        // Local clubs whose remote id is missing from the new id list. With an
                        // empty new list, every local club is removed.
                        val removedClubs = clubs.filterTo(ArrayList()) { club -> !newClubIds.contains(club.remoteId.toInt()) }

                        // True when the current primary club is among the clubs being removed; its
                        // remote id is compared directly with the stored primary club preference.
                        val hasRemovedClubs = removedClubs.any { it.remoteId == VelratoAppBase.prefs.primaryClub }

                        if (hasRemovedClubs) {
                            // Index of the primary club inside the old list, or -1 when it is
                            // absent; removing it makes the first remaining old club that is still
                            // in the new list the candidate for the new primary club.
                            val primaryId = oldClubIds.indexOf(VelratoAppBase.prefs.primaryClub.toInt())
                            if (primaryId > -1) {
                                oldClubIds.removeAt(primaryId)
                            }

                            // With no other kept old club left there is nothing to switch to, so the
                            // primary club is cleared instead.
                            val newPrimaryClubId: Int? = oldClubIds.firstOrNull { newClubIds.contains(it) }
                            if (newPrimaryClubId != null) {
                                // The removed clubs are deleted only after the switch data has
                                // loaded, so the primary club is never pointing at a club whose
                                // data is already gone. If loading fails, the primary club is
                                // cleared before the deletion.
                                switchClub.loadSwitchData(newPrimaryClubId.toLong()).subscribe({
                                    deleteClubs(removedClubs)
                                }, {
                                    VelratoAppBase.clearPrimaryClub()
                                    deleteClubs(removedClubs)
                                })
                            } else {
                                VelratoAppBase.clearPrimaryClub()
                                deleteClubs(removedClubs)
                            }
                        } else {
                            deleteClubs(removedClubs)
                        }
                    }

                    // The remote user is stored after the club data has been reconciled, since the
                    // blocking section completes first.
                    return insertUser(newUser)
                }

                // Everything seems to be the same, but we might be missing some information. Fill in the missing details.
                val newLastModified = newUser.lastModified.toMillis()
                val oldLastModified = oldUser.lastModified.toMillis()
                // The local copy is newer, so its profile fields overwrite the remote values and
                // the result is pushed back before it is stored locally.
                if (oldLastModified > newLastModified) {
                    // User has been updated locally, update the remote user
                    newUser.selectedMetrics = oldUser.selectedMetrics ?: LinkedHashSet()

                    newUser.refreshTimestamp()
                    newUser.gender = oldUser.gender

                    newUser.refreshTimestamp()
                    newUser.birthdate = oldUser.birthdate

                    newUser.refreshTimestamp()
                    newUser.weight = oldUser.weight

                    newUser.refreshTimestamp()
                    newUser.height = oldUser.height

                    newUser.refreshTimestamp()
                    newUser.avatar = oldUser.avatar

                    newUser.refreshTimestamp()
                    newUser.contentLang = oldUser.contentLang

                    newUser.refreshTimestamp()
                    newUser.firstName = oldUser.firstName

                    newUser.refreshTimestamp()
                    newUser.lastName = oldUser.lastName
                    newUser.refreshTimestamp()

                    runBlocking {
                        // Blocks until the server accepts the update; a failure here propagates
                        // out of the zip function to the error action.
                        userRequester.updateUser(newUser).toBlocking().value()
                    }
                }

                return insertUser(newUser)
            }

            /**
             * Clear the content and insert the user in the local database.
             */
            fun cleanContentAndInsertUser(user: User): Single<Int> {
                // Content is cleaned synchronously before the insert is even subscribed.
                runBlocking { cleaner.clearLocalizedData() }
                return insertUser(user)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
            }

            /**
             * Insert the user in the local database to update it.
             */
            fun insertUser(user: User): Single<Int> {
                return InsertUser(user).toSingle()
            }
        }
    }
}
