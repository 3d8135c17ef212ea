/*
 * Loads a club, its feature rows, its custom home screen settings and the user's member record for
 * that club, then merges them into one Club and stores it as the active club in preferences. The
 * four lookups are combined with Single.zip, so the merge step in ZipSwitchClubAction runs only
 * after each lookup has emitted, and an error from any of them fails the whole Single before any
 * preference is written. Nothing is written until the returned Single is subscribed. The
 * field-injected dependencies must be set before either method is called, or the lateinit access
 * throws.
 */
package velrato.android.common.domain.multiclub

import app.db.sql.CommonUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.feature.ClubFeature
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func4
import rx.schedulers.Schedulers
import javax.inject.Inject

open class SwitchClub @Inject constructor() {

    @Inject lateinit var clubFeatureRepository: ClubFeatureRepository
    @Inject lateinit var clubRepository: ClubRepository
    @Inject lateinit var customHomeScreenSettingsRepository: CustomHomeScreenSettingsRepository
    @Inject lateinit var clubPrefsDataMapper: IClubPrefsDataMapper
    @Inject lateinit var clubMemberRepository: ClubMemberRepository
    @Inject lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var clubMemberInteractor: ClubMemberInteractor

    /**
     * Builds four Singles and zips them. Per RxJava zip, ZipSwitchClubAction.call runs once with
     * one value from each source.
     */
    open fun loadSwitchData(clubId: Long): Single<Club> {
        val findClubSingle = clubRepository.selectOne(clubId)

        // Selects every feature row whose club id column equals clubId. A club with no rows yields
        // an empty list.
        val clubFeatureQuery = CommonUtils.newQueryBuilder()
                .addClause("FROM", ClubFeatureTable.TABLE_NAME)
                .addCondition("WHERE", ClubFeatureTable.CLUB_ID_COLUMN)
                .whereEquals(clubId)
                .build()
        val findFeaturesForClubSingle = clubFeatureRepository.selectList(clubFeatureQuery)

        val query = CommonUtils.newQueryBuilder()
                .addClause("FROM", CustomHomeScreenSettingsTable.tableName)
                .addCondition("WHERE", CustomHomeScreenSettingsTable.clubIdColumn)
                .whereEquals(clubId)
                .build()

        // Runs the settings query as a raw cursor and maps it to entities. firstOrNull keeps only
        // the first row and gives null when the club has none.
        val findHomeScreenSettingsSingle = CommonUtils.selectSingle(query)
                .map(MapCursorToEntitiesFunction(customHomeScreenSettingsRepository.mapper))
                .map { it.firstOrNull() }

        val findMemberSingle = clubMemberRepository.findByClubId(clubId)

        // The source order must match the Func4 parameter order: club, features, home screen
        // settings, member.
        val club = Single.zip(findClubSingle, findFeaturesForClubSingle, findHomeScreenSettingsSingle, findMemberSingle, ZipSwitchClubAction())

        // subscribeOn moves the subscription to the io scheduler and observeOn delivers the result
        // on the main thread. The zip function sits upstream of observeOn, so its preference
        // writes are not moved to the main thread.
        return club
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /** Makes clubId the active club: loads its data and writes it to prefs (see loadSwitchData). */
    open fun switchTo(clubId: Long): Single<Club> = loadSwitchData(clubId)

    /**
     * An inner class, so that it can use the enclosing SwitchClub's injected fields.
     */
    open inner class ZipSwitchClubAction : Func4<Club, List<ClubFeature>?, CustomHomeScreenSettings?, ClubMember?, Club> {
        override fun call(club: Club, clubFeatures: List<ClubFeature>?, customHomeScreenSettings: CustomHomeScreenSettings?, member: ClubMember?): Club {
            // A null feature list becomes an empty list, because saveClub dereferences
            // club.features with !! and would otherwise throw.
            if (clubFeatures == null) club.features = ArrayList() else club.features = clubFeatures
            club.customHomeScreenSettings = customHomeScreenSettings
            // Features and home screen settings must be attached before this call, because
            // saveClub reads both from the club.
            clubPrefsDataMapper.saveClub(club)

            // Drop the member prefs of the previous club before storing the new member
            VelratoPrefs.clearKeysWithPrefix(VelratoAppBase.prefs.preferences, "member.")
            // When no member record exists, the member prefs stay cleared.
            member?.let { clubMemberInteractor.updatePrefs(it) }

            // Runs last, after the club and member preferences have been written.
            firebaseAnalyticsInteractor.setUserProperties()
            return club
        }
    }
}
