/*
 * Models one scheduled class and derives a user-facing booking state from its raw flags.
 * getBookingState tests its conditions in a fixed priority order and calls isCancelDeadlinePassed
 * and hasEnded, both of which compare eventStart and eventEnd with the current time on every call.
 * Results therefore change as time passes even when no field changes. Activity name, difficulty
 * and image are copied from activityDefinition once, when the object is built.
 */
package velrato.android.virtuagym.domain.model.schedule

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import java.io.Serializable
import java.util.concurrent.TimeUnit

public class ScheduleEvent(
        public var activityDefinition: ActivityDefinition?,

        public var eventId: String = "",
        public var attendees: Int = 0,
        public var bookableFromTimestamp: Timestamp?,
        public var bookableBeforeStartInSeconds: Int?,
        public var classLocation: String?,
        public var classLocationId: String?,
        public var classDescription: String?,
        public var enoughCredits: Boolean?,
        public var eventStart: Timestamp,
        public var eventEnd: Timestamp,
        public var hideParticipantsAmount: Boolean?,
        public var isFull: Boolean?,
        /** Field to know if the instructor has a image available. */
        public var hasInstructorImage: Boolean,
        public var maxAttendees: Int?,
        onlyManagersBookMembers: Boolean?,
        public var serviceCost: Int?,
        public var serviceName: String?,
        public var tooLateToBook: Boolean?,
        public var joined: Boolean,
        public var canJoinWaitingList: Boolean?,
        public var joinable: Boolean?,
        deleted: Boolean?,
        hideFromClientView: Boolean?,
        public var cancelBeforeDuration: Timestamp?,
        public var cancelTimeMessage: String?,
        public var refundable: Boolean?,
        public var scheduleId: Int = 0,
        /**
         * List containing all instructors of a given class. Can be empty.
         */
        public var instructors: List<Instructor> = listOf(),
        val externalLink: ExternalLink? = null,
        val covid19BookingWarningEnabled: Boolean = false
) : Serializable {

    /**
     * These copies are taken only at construction, so assigning a new activityDefinition later
     * does not update them. All of them are null when activityDefinition is null.
     */
    public var activityName: String? = activityDefinition?.name
    public var difficulty: Difficulty? = activityDefinition?.difficulty
    /** The activity definition holds no description text (the class's own is classDescription). */
    public var activityDescription: String? = null
    public var activityImage: String? = activityDefinition?.stillId

    /**
     * Recomputed on every read. For example, a class from 09:00 to 10:15 gives 4,500,000
     * milliseconds.
     */
    public val duration: Duration
        get() {
            val startMillis = eventStart.toMillis()
            val endMillis = eventEnd.toMillis()
            val durationInMillis = endMillis - startMillis
            return Duration(durationInMillis, TimeUnit.MILLISECONDS)
        }

    /**
     * Uses tooLateToBook, defaulting to true when unknown, except when a positive window is set,
     * the class has attendees, has not ended and start minus the window is still after now,
     * which returns false.
     */
    public fun isCancelDeadlinePassed(): Boolean{
        // Example: eventStart 10:00, a 3600-second window, 5 attendees and now 08:30. Then 10:00
        // minus one hour is 09:00, which is still after now, so the result is false. At 09:15 the
        // result falls back to tooLateToBook, or true if that is null.
        bookableBeforeStartInSeconds?.let {
            val cancelDeadlineInSeconds = it
            return if (cancelDeadlineInSeconds > 0 && attendees > 0 && !hasEnded() && ((eventStart.toSeconds() - cancelDeadlineInSeconds) > Timestamp.FACTORY.now().toSeconds())) {
                false
            }else{
                tooLateToBook ?: true
            }
        }
        return tooLateToBook ?: true
    }

    /**
     * The first matching branch wins. A non-joinable class beats every other state, and joined
     * members never reach the start-time, fullness or credit checks. When a branch is reached, its
     * nullable field is asserted with !!, so a null joinable, bookableFromTimestamp, isFull,
     * canJoinWaitingList or enoughCredits throws NullPointerException. Passing skipTimeStates as
     * true suppresses IN_PROGRESS and COMPLETED.
     */
    public fun getBookingState(skipTimeStates: Boolean = false): ScheduleEventState {
        when {
            !joinable!! -> {
                return ScheduleEventState.NOT_BOOKABLE
            }
            isCancelDeadlinePassed() && !joined -> {
                return ScheduleEventState.TOO_LATE_TO_BOOK
            }
            joined -> {
                // If the class is in progress, we show this instead of 'Booked'
                if (!skipTimeStates) {
                    val currentTimeStamp = Timestamp.FACTORY.now().toSeconds()
                    if (currentTimeStamp >= eventStart.toSeconds() && currentTimeStamp < eventEnd.toSeconds()) {
                        return ScheduleEventState.IN_PROGRESS
                    }

                    // If the class has ended, we display "completed"
                    if (hasEnded()) {
                        return ScheduleEventState.COMPLETED
                    }
                }

                // The class is cancelable when events are free to book or can be cancelled for free
                val isCancelable = (refundable!! || serviceCost!! == 0) && !tooLateToBook!!
                when {
                    !isCancelable -> {
                        return ScheduleEventState.NOT_CANCELABLE
                    }
                    isCancelDeadlinePassed() -> {
                        return ScheduleEventState.TOO_LATE_TO_CANCEL
                    }
                    // A free class with a cancel time message still gives plain BOOKED, because
                    // serviceCost must be above zero for this branch.
                    !cancelTimeMessage.isNullOrEmpty() && serviceCost!! > 0 -> {
                        return ScheduleEventState.BOOKED_LIMITED_CANCEL_TIME
                    }
                    else -> {
                        return ScheduleEventState.BOOKED
                    }
                }
            }
            bookableFromTimestamp!!.isAfter(Timestamp.FACTORY.now()) -> {
                return ScheduleEventState.TOO_EARLY_TO_BOOK
            }
            isFull!! -> {
                return when (canJoinWaitingList!!) {
                    false -> ScheduleEventState.ON_WAITING_LIST
                    else -> ScheduleEventState.FULL
                }
            }
            !enoughCredits!! -> {
                return ScheduleEventState.NOT_ENOUGH_CREDITS
            }
            else -> {
                return ScheduleEventState.BOOKABLE
            }
        }
    }

    /**
     * Uses a strict comparison, so a class counts as ended only once the current second is past
     * eventEnd's second.
     */
    public fun hasEnded(): Boolean {
        return Timestamp.FACTORY.now().toSeconds() > eventEnd.toSeconds()
    }

    /**
     * Returns true if the participant count is visible for users.
     */
    public fun isParticipantCountVisible(): Boolean {
        val maxAttendeesValue = maxAttendees

        // A null hideParticipantsAmount counts as hidden, and so does a missing or zero
        // maxAttendees.
        return (hideParticipantsAmount == false && maxAttendeesValue != null && maxAttendeesValue > 0)
    }

    public class Instructor(
            userId: Long,
            public val memberId: Long,
            public val name: String,
            public val picture: String
    ) : Serializable

    public class ExternalLink(
        val title: String,
        val url: String,
        val isVisibleBeforeBooking: Boolean
    ) : Serializable
}
