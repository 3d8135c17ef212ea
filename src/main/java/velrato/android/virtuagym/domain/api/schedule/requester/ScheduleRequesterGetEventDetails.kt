/*
 * Reduces a list of schedule events to its first element, for use as an Rx mapping step.
 */
package velrato.android.virtuagym.domain.api.schedule.requester

import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel

import rx.functions.Func1

/* ktlint-disable max-line-length */
object ScheduleRequesterGetEventDetails : Func1<List<ScheduleEventJsonModel>, ScheduleEventJsonModel> {
    /**
     * An empty list makes first() throw NoSuchElementException.
     */
    override fun call(list: List<ScheduleEventJsonModel>): ScheduleEventJsonModel = list.first()
}
