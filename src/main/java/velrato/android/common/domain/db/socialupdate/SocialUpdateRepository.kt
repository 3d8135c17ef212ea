package velrato.android.common.domain.db.socialupdate

import rx.Single
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Reads stored social updates (the stream).
 */
class SocialUpdateRepository @Inject constructor() : Repository<SocialUpdate>() {

    @Inject lateinit var mapper: SocialUpdateMapper

    /** The update with this remote (update) id; fails with NoSuchElementException when none is stored. */
    fun findByRemoteId(remoteId: Long): Single<SocialUpdate> = Single.fromCallable {
        MapCursorToEntitiesFunction(mapper).call(CommonInjector.getComponent().database().rawQuery(
            "SELECT * FROM ${SocialUpdateTable.tableName} WHERE ${SocialUpdateTable.updateId} = ?", arrayOf(remoteId.toString())))
    }.map(FirstSocialUpdateOfList<List<SocialUpdate>, SocialUpdate>())
}
