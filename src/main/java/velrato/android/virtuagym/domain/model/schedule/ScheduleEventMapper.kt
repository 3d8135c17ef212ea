/*
 * Turns schedule event JSON models from two sources into ScheduleEvent objects, attaching to each
 * event the ActivityDefinition whose remote id matches the event's activity id. Both paths first
 * load all needed definitions from the injected repository in one call, then map the JSON models
 * in their given order. The suspending path awaits that lookup, while the Rx path defers the
 * mapping into FromActivityDefinitions through Single.map. An event whose definition is not found
 * is still mapped, with a null definition and a debug log line. The repository is field-injected,
 * so it must be set before either mapping method runs.
 */
package velrato.android.virtuagym.domain.model.schedule

import com.belvevia.certificatetransparency.await
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.schedule.jsonmodel.SchedeleEventJsonModelRetroFit
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Single
import rx.functions.Func1

/**
 * Maps ['ScheduleEventJsonModel']s to ['ScheduleEvent']s
 */
class ScheduleEventMapper @Inject constructor() : Mapper() {

    /**
     * Set by field injection after construction; because it is lateinit, reading it before
     * injection throws.
     */
    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    /**
     * Collects every activity id, loads the definitions in a single repository query, then builds
     * one ScheduleEvent per input model, keeping the input order and length.
     */
    suspend fun fromJsonModelAndActivityDefinitionRetroFit(jsonModels: List<SchedeleEventJsonModelRetroFit>): List<ScheduleEvent> {
        // Returns early so that an empty input makes no repository query at all.
        if (jsonModels.isEmpty()) {
            return emptyList()
        }

        // Duplicate activity ids are passed on as they are; the lookup below uses find, so when
        // several definitions match, the first one in the returned list is used.
        return activityDefinitionRepository
            .selectByRemoteIds(jsonModels.map { it.activity_id.toLong() })
            .await()
            .let { activityDefinitions ->
                jsonModels.map { model ->
                    val activityDefinition = activityDefinitions
                        .find { it.remoteId.toInt().toLong() == model.activity_id.toLong() }
                    // A missing definition is not treated as an error: the event is still built
                    // with a null definition, and only a debug message with the event id records
                    // it.
                    if (activityDefinition == null) {
                        Logger.d("Activity definition not found for eventId: ${model.event_id}")
                    }
                    // A null external link stays null; otherwise its title, url and
                    // visible-before-booking flag are copied into the domain type.
                    val externalLink = model.external_link?.let {
                        ScheduleEvent.ExternalLink(it.title, it.url, it.is_visible_before_booking)
                    }
                    // Instructors are copied one by one in JSON order, so an event with no
                    // instructors gets an empty list rather than null.
                    val instructors: MutableList<ScheduleEvent.Instructor> = ArrayList()
                    for (instructorJsonModel in model.instructors) {
                        instructors.add(
                            ScheduleEvent.Instructor(
                                userId = instructorJsonModel.user_id,
                                memberId = instructorJsonModel.member_id,
                                name = instructorJsonModel.name,
                                picture = instructorJsonModel.picture
                            )
                        )
                    }
                    // Arguments up to scheduleId are positional, so their order must follow the
                    // ScheduleEvent constructor. Integer flags become booleans by comparison with
                    // 1: joined = 1 gives true, while 0 or 2 both give false. The timestamp values
                    // are widened to Long before being passed to Timestamp.FACTORY.create.
                    ScheduleEvent(
                        activityDefinition,
                        model.event_id,
                        model.attendees,
                        Timestamp.FACTORY.create(model.bookable_from_timestamp.toLong()),
                        model.bookable_before_duration,
                        model.class_location,
                        model.location,
                        model.description,
                        model.enough_credits,
                        Timestamp.FACTORY.create(model.event_start.toLong()),
                        Timestamp.FACTORY.create(model.event_end.toLong()),
                        model.hide_participants_amount == 1,
                        model.is_full,
                        model.is_instructor_pic,
                        model.max_attendees,
                        model.only_managers_book_members == 1,
                        model.service_cost,
                        model.service_name,
                        model.too_late,
                        model.joined == 1,
                        model.can_join_waiting_list,
                        model.joinable == 1,
                        model.deleted == 1,
                        model.hide_from_client_view,
                        Timestamp.FACTORY.create(model.cancel_before_duration.toLong()),
                        model.cancel_time_msg,
                        model.is_refundable,
                        model.schedule_id,
                        instructors = instructors,
                        externalLink = externalLink,
                        covid19BookingWarningEnabled = model.covid19_booking_warning_enabled
                    )
                }
            }
    }

    /**
     * Loads the activity definitions of the events, then maps each event with its definition.
     */
    fun fromJsonModelAndActivityDefinition(jsonModels: List<ScheduleEventJsonModel>): Single<List<ScheduleEvent>> =
        activityDefinitionRepository
            .selectByRemoteIds(jsonModels.map { it.activityId.toLong() })
            .map(FromActivityDefinitions(this, jsonModels))

    /**
     * Rx function that Single.map applies once the definitions have loaded. It keeps the JSON
     * models captured at creation and maps each of them to a ScheduleEvent in the same order.
     */
    class FromActivityDefinitions(private val mapper: ScheduleEventMapper, private val jsonModels: List<ScheduleEventJsonModel>)
        : Func1<List<ActivityDefinition>, List<ScheduleEvent>> {
        // Matches each model's activityId against remoteId.toInt() and takes the first hit; when
        // nothing matches, null is passed and the event id is logged. Unlike the suspending path,
        // hideFromClientView arrives as an Int here and becomes true only when it equals 1.
        override fun call(activityDefinitions: List<ActivityDefinition>): List<ScheduleEvent> =
            jsonModels.map { jsonModel ->
                ScheduleEvent(
                    activityDefinitions.find { it.remoteId.toInt() == jsonModel.activityId }
                        .also {
                            if (it == null) {
                                Logger.d("Activity definition not found for eventId: ${jsonModel.eventId}")
                            }
                        },
                    jsonModel.eventId,
                    jsonModel.attendees,
                    Timestamp.FACTORY.create(jsonModel.bookableFromTimestamp),
                    jsonModel.bookableBeforeDuration,
                    jsonModel.classLocation,
                    "",
                    jsonModel.activityDescription,
                    jsonModel.enoughCredits,
                    Timestamp.FACTORY.create(jsonModel.eventStart),
                    Timestamp.FACTORY.create(jsonModel.eventEnd),
                    jsonModel.hideParticipantsAmount == 1,
                    jsonModel.isFull,
                    jsonModel.isInstructorPic,
                    jsonModel.maxAttendees,
                    jsonModel.onlyManagersBookMembers == 1,
                    jsonModel.serviceCost,
                    jsonModel.serviceName,
                    jsonModel.tooLateToBook,
                    jsonModel.joined == 1,
                    jsonModel.canJoinWaitingList,
                    jsonModel.joinable == 1,
                    jsonModel.deleted == 1,
                    jsonModel.hideFromClientView == 1,
                    Timestamp.FACTORY.create(jsonModel.cancelBeforeDuration),
                    jsonModel.cancelTimeMessage,
                    jsonModel.refundable,
                    jsonModel.scheduleId,
                    instructors = jsonModel.instructors.map {
                        // Instructor ids are converted to Long here, and the instructors keep
                        // their JSON order.
                        ScheduleEvent.Instructor(
                            userId = it.userId.toLong(),
                            memberId = it.memberId.toLong(),
                            name = it.name,
                            picture = it.picture,
                        )
                    },
                    externalLink = jsonModel.externalLink?.let {
                        ScheduleEvent.ExternalLink(it.title, it.url, it.visibleBeforeBooking)
                    },
                    covid19BookingWarningEnabled = jsonModel.covid19BookingWarningEnabled,
                )
            }
    }
}
