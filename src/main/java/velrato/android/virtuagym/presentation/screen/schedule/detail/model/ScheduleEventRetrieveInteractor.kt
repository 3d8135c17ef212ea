/*
 * Fetches one schedule event of a club and sends the join, cancel and waitinglist requests, each
 * through the injected ScheduleRequester as an RxJava 1 Single. For details, the GET response is
 * parsed by the requester's detail parser and passed through ScheduleRequesterGetEventDetails. The
 * nested EventDetailsJsonMapper then wraps the JSON model in a one-element list for
 * ScheduleEventMapper, and FirstScheduleEvent unwraps the single result. Both lateinit fields must
 * be filled by field injection before any method runs, or reading them throws.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.model

import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.virtuagym.domain.api.schedule.request.ScheduleDayEventRequestGet
import velrato.android.virtuagym.domain.api.schedule.request.ScheduleEventJoinApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.request.ScheduleEventJoinWaitinglistApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.request.ScheduleEventLeaveApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.request.ScheduleEventLeaveWaitinglistApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody
import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequesterGetEventDetails
import rx.Single
import rx.functions.Func1

import javax.inject.Inject

class ScheduleEventRetrieveInteractor @Inject constructor() {

    @Inject lateinit var scheduleRequester: ScheduleRequester
    @Inject lateinit var scheduleEventMapper: ScheduleEventMapper

    /** The event with [eventGuid] in club [clubId], with its activity definition. */
    fun getEventDetails(eventGuid: String, clubId: Long): Single<ScheduleEvent> =
        scheduleRequester.executeApiRequest(ScheduleDayEventRequestGet(clubId, eventGuid = eventGuid))
            .map { scheduleRequester.scheduleEventDetailApiResponseParser.parse(it) }
            .map(ScheduleRequesterGetEventDetails)
            .flatMap(EventDetailsJsonMapper(this))
            .map(FirstScheduleEvent)

    /**
     * Join and both waitinglist calls send an empty ScheduleEventJoinRequestBody; only cancelEvent
     * puts a reason into the body.
     */
    fun joinEvent(eventGuid: String, clubId: Long): Single<ApiResponse> =
        scheduleRequester.executeApiRequest(ScheduleEventJoinApiRequestPut(eventGuid, clubId, ScheduleEventJoinRequestBody()))

    fun cancelEvent(eventGuid: String, clubId: Long, reason: String): Single<ApiResponse> =
        scheduleRequester.executeApiRequest(ScheduleEventLeaveApiRequestPut(eventGuid, clubId, ScheduleEventJoinRequestBody(reason)))

    fun joinWaitinglist(eventGuid: String, clubId: Long): Single<ApiResponse> =
        scheduleRequester.executeApiRequest(ScheduleEventJoinWaitinglistApiRequestPut(eventGuid, clubId, ScheduleEventJoinRequestBody()))

    fun leaveWaitinglist(eventGuid: String, clubId: Long): Single<ApiResponse> =
        scheduleRequester.executeApiRequest(ScheduleEventLeaveWaitinglistApiRequestPut(eventGuid, clubId, ScheduleEventJoinRequestBody()))

    /**
     * Holds the interactor rather than the mapper, so scheduleEventMapper is read only when call
     * runs.
     */
    class EventDetailsJsonMapper(
            private val interactor: ScheduleEventRetrieveInteractor
    ) : Func1<ScheduleEventJsonModel, Single<List<ScheduleEvent>>> {

        override fun call(dtoEventJsonModel: ScheduleEventJsonModel): Single<List<ScheduleEvent>> {
            // The mapper takes and returns lists, and it returns a Single, which is why
            // getEventDetails uses flatMap here; the one model is wrapped as a one-element list.
            return interactor.scheduleEventMapper.fromJsonModelAndActivityDefinition(listOf(dtoEventJsonModel))
        }
    }

    object FirstScheduleEvent : Func1<List<ScheduleEvent>, ScheduleEvent> {
        /**
         * first() throws NoSuchElementException on an empty list, and RxJava's map turns that into
         * an error of the returned Single.
         */
        override fun call(dtoEvents: List<ScheduleEvent>): ScheduleEvent = dtoEvents.first()
    }
}
