package velrato.android.common.domain.db.foodportion

import rx.Single
import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodportion.operation.SetRemoteId
import velrato.android.common.domain.model.foodportion.FoodPortion
import javax.inject.Inject

/**
 * Writes food portions; a portion that got its server id passes it on to the logged foods using it.
 */
class FoodPortionDataMapper @Inject constructor() : DataMapper() {

    @Inject lateinit var foodInstanceDataMapper: FoodInstanceDataMapper

    fun setRemoteId(portion: FoodPortion, remotePortionId: Long): Single<Int> =
        SetRemoteId(portion, remotePortionId).toSingle()
            .flatMap { changes ->
                @Suppress("UNCHECKED_CAST")
                SetRemoteIdMapper(this, portion, remotePortionId).call(changes) as Single<Int>
            }
}
