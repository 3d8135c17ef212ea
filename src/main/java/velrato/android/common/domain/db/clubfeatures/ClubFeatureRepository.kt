/*
 * Answers club feature queries inside Single.fromCallable, so each query runs only when the Single
 * is subscribed; selectList maps any caller-built query through the inherited queryToList with the
 * injected mapper.
 */
package velrato.android.common.domain.db.clubfeatures

import rx.Single
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.model.club.feature.ClubFeature
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Reads the stored feature flags of the user's clubs.
 */
class ClubFeatureRepository @Inject constructor() : Repository<ClubFeature>() {

    @Inject lateinit var mapper: ClubFeatureMapper

    fun selectList(query: SqlQueryBuilder.SqlQuery): Single<List<ClubFeature>> =
        Single.fromCallable { queryToList(query.sql, mapper) }

    /** True when at least one stored club has the feature switched on. */
    fun featureIsEnabledInAnyClub(option: ClubFeatureOption): Single<Boolean> = Single.fromCallable {
        // SELECT 1 with LIMIT 1 stops at the first enabled match, so count is 0 or 1. The option
        // name is bound as a parameter, and use closes the cursor afterwards.
        CommonInjector.getComponent().database().rawQuery(
            "SELECT 1 FROM ${ClubFeatureTable.TABLE_NAME} WHERE ${ClubFeatureTable.NAME_COLUMN} = ? AND ${ClubFeatureTable.ENABLED_COLUMN} = 1 LIMIT 1",
            arrayOf(option.getName())
        ).use { it.count > 0 }
    }
}
