package velrato.android.virtuagym.presentation.screen.schedule.detail.model

import velrato.android.virtuagym.domain.api.schedule.requester.ScheduleRequester
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper
import rx.Single
import rx.functions.Func1

import javax.inject.Inject

class ScheduleEventRetrieveInteractor @Inject constructor() {

    @Inject lateinit var scheduleRequester: ScheduleRequester
    @Inject lateinit var scheduleEventMapper: ScheduleEventMapper

    /**
     * Maps one event JSON model to events through the interactor's mapper, for use as an Rx
     * flatMap function.
     */
    class EventDetailsJsonMapper(
            private val interactor: ScheduleEventRetrieveInteractor
    ) : Func1<ScheduleEventJsonModel, Single<List<ScheduleEvent>>> {

        override fun call(dtoEventJsonModel: ScheduleEventJsonModel): Single<List<ScheduleEvent>> {
            // The mapper takes a list, so the single model is wrapped; the result is still a list.
            return interactor.scheduleEventMapper.fromJsonModelAndActivityDefinition(listOf(dtoEventJsonModel))
        }
    }

    /**
     * Picks the first mapped event; an empty list throws NoSuchElementException.
     */
    object FirstScheduleEvent : Func1<List<ScheduleEvent>, ScheduleEvent> {
        override fun call(dtoEvents: List<ScheduleEvent>): ScheduleEvent = dtoEvents.first()
    }
}
