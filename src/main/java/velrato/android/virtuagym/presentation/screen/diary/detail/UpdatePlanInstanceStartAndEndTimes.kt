/*
 * Compares a new start/end pair with the first stored plan instance and turns the result into a
 * Single. A 0/0 pair marks the instance deleted. A pair that reaches outside the stored period
 * writes the new period and sets the row dirty. In every other case it emits 0.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail

import android.content.ContentValues

import androidx.core.util.Pair

import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.unit.Timestamp

import rx.Single
import rx.functions.Func2

class UpdatePlanInstanceStartAndEndTimes(
    private val interactor: PlanInstanceDurationInteractor,
    private val planInstanceLocalId: Long
) : Func2<Pair<Timestamp, Timestamp>, List<PlanInstance>, Single<Int>> {

    override fun call(
        timestampPair: Pair<Timestamp, Timestamp>,
        planInstanceList: List<PlanInstance>
    ): Single<Int> {
        val startTime = timestampPair.first
        val endTime = timestampPair.second

        // With no plan instances there is nothing to compare against, so control falls through to
        // Single.just(0).
        if (!planInstanceList.isEmpty()) {
            val planInstance = planInstanceList[0]
            // This check only detects a wider period. With a stored 09:00–10:00, a pair of
            // 08:30–10:00 counts as a change, while 09:15–09:45 does not and leaves the row
            // unchanged.
            val timeHasChanged = startTime!!.isBefore(planInstance.startDate) || endTime!!.isAfter(planInstance.endDate)
            val allTimesCleared = startTime.toMillis() == 0L && endTime!!.toMillis() == 0L
            // This check runs first because a 0/0 pair would also pass the wider-period test; it
            // must delete, not update.
            if (allTimesCleared) {
                return interactor.planInstanceDataMapper.markDeleted(planInstanceLocalId)
            } else if (timeHasChanged) {
                val planInstanceDataMapper = interactor.planInstanceDataMapper
                // This id check guards only the update path; the delete path above passes the id
                // to markDeleted unchecked.
                if (planInstanceLocalId <= 0L) {
                    return Single.error(Throwable("Invalid plan instance local id : $planInstanceLocalId"))
                }
                // Mark the plan instance dirty so the new period gets synced
                val values = ContentValues()
                values.put("dirty", 1)
                values.put("start_date", startTime.toMillis())
                values.put("end_date", endTime!!.toMillis())
                // The where clause and its arguments both come from the mapper for the same id, so
                // the update touches only that local row.
                val whereClause = planInstanceDataMapper.toWhereClause("_id", planInstanceLocalId)
                val whereArgs = planInstanceDataMapper.toSelectionArgs(planInstanceLocalId)
                return planInstanceDataMapper.updateRows(values, whereClause, whereArgs)
            }
        }

        // A 0 signals that no rows were written.
        return Single.just(0)
    }
}
