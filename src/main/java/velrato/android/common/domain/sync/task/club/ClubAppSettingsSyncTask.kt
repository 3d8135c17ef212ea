/*
 * Syncs club app settings only for clubs that have the custom home screen feature switched on.
 * call builds a SQL join over the club and club feature tables and selects the matching clubs from
 * the repository. It then flatMaps that result into SyncIfAny, which either stops early or
 * downloads, parses, maps and stores the settings through replaceClubAppSettings. The outcome
 * reaches either a success callback tied to the club app settings sync timestamp or an error
 * callback, and both wrap the same subscriber.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.clubsettings.request.ClubAppSettingsApiRequestGet
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

open class ClubAppSettingsSyncTask @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var requester: ClubAppSettingsRequester

    @Inject
    lateinit var clubRepository: ClubRepository

    @Inject
    lateinit var replaceClubAppSettings: ReplaceClubAppSettings

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(
            subscriber,
            "club app settings downloaded : sync task finished",
            CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS
        )
        val onError = OnSyncError(subscriber)

        // Yields a condition of the form clubTable.idColumn = featureTable.clubIdColumn, with
        // table-qualified names because both tables take part in the query.
        val joinClause = String.format(
            "%s.%s = %s.%s",
            ClubTable.tableName,
            ClubTable.idColumn,
            ClubFeatureTable.TABLE_NAME,
            ClubFeatureTable.CLUB_ID_COLUMN
        )
        val customHomeFeatureNameColumn = ClubFeatureTable.TABLE_NAME + "." + ClubFeatureTable.NAME_COLUMN
        val customHomeFeatureEnabledColumn = ClubFeatureTable.TABLE_NAME + "." + ClubFeatureTable.ENABLED_COLUMN
        // Selects the clubs that have the custom home screen feature enabled
        val customHomeClubFeatureQuery = SqlQueryBuilder().apply {
            // Only the club table's columns are selected, so each returned row holds club data,
            // not feature data.
            select("${ClubTable.tableName}.*")
            addClause("FROM", ClubTable.tableName)
            addCondition("INNER JOIN", ClubFeatureTable.TABLE_NAME)
            addCondition("ON", joinClause)
            addCondition("WHERE", customHomeFeatureNameColumn)
            whereEquals(ClubFeatureOption.CUSTOM_HOME_SCREEN)
            addCondition("AND", customHomeFeatureEnabledColumn)
            whereEquals(1)
        }.build()

        // Errors from the query and from any later download all go to the same onError, and every
        // successful path ends in onSuccess.
        clubRepository.select(customHomeClubFeatureQuery)
            .flatMap(SyncIfAny())
            .subscribe(onSuccess, onError)
    }

    // Downloads and stores the club app settings only when at least one club was found
    inner class SyncIfAny : Func1<Any, Single<*>> {

        override fun call(item: Any): Single<*> {
            // The item is cast to a list. An empty result emits 0, so the chain still succeeds
            // without a network request: with no clubs that have the feature, onSuccess fires and
            // no settings are fetched.
            return if ((item as List<*>).isEmpty()) {
                Single.just(0)
            } else {
                requester.apiClient.request(ClubAppSettingsApiRequestGet())
                    .map(ParseApiResponseToJsonModels(requester.apiResponseParser))
                    .map(MapJsonModelsToEntities(requester.appSettingsMapper))
                    .flatMap(replaceClubAppSettings)
            }
        }
    }
}
