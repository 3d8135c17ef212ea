/*
 * Adapts a food-portion update into an Rx Func1 step: it takes an Int it never reads, then
 * rewrites food instance rows through the mapper's foodInstanceDataMapper and returns that
 * update's result.
 */
package velrato.android.common.domain.db.foodportion

import android.content.ContentValues

import velrato.android.common.domain.model.foodportion.FoodPortion

import rx.functions.Func1

// Stores the remote portion id on every food instance that refers to the local portion.
internal class SetRemoteIdMapper(
    val mapper: FoodPortionDataMapper,
    val portion: FoodPortion,
    val remotePortionId: Long
) : Func1<Int, Any> {
    /**
     * The changes count is ignored, so this step does the same update whatever the previous step
     * emitted.
     */
    override fun call(changes: Int?): Any {
        val foodInstanceDataMapper = mapper.foodInstanceDataMapper
        val values = ContentValues()
        values.put("portion_id", remotePortionId)
        // localId is read once so the where clause and its argument always match.
        val localPortionId = portion.localId
        return foodInstanceDataMapper.updateFoodInstance(
            values,
            foodInstanceDataMapper.toWhereClause("local_portion_id", localPortionId),
            foodInstanceDataMapper.toSelectionArgs(localPortionId)
        )
    }
}
