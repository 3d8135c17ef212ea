/*
 * Holds one schedule event as plain mutable fields, which the LoganSquare mapper fills key by key;
 * each @JsonField gives the JSON key. @JvmField exposes each property as a public Java field with
 * no getter or setter. Implementing Serializable lets an event be passed wherever Java
 * serialization is used.
 */
package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel
import java.io.Serializable

/**
 * One class event of a club schedule as the schedule API sends it; the defaults remain for keys the
 * JSON leaves out. Int flags are 1 for true.
 */
@JsonObject
class ScheduleEventJsonModel : JsonModel, Serializable {
    /**
     * Stays empty rather than null when the key holds null, because the mapper substitutes empty
     * text.
     */
    @JvmField
    @JsonField(name = arrayOf("event_id"))
    var eventId: String = ""

    @JvmField
    @JsonField(name = arrayOf("activity_id"))
    var activityId: Int = 0

    @JvmField
    @JsonField(name = arrayOf("schedule_id"))
    var scheduleId: Int = 0

    @JvmField
    @JsonField(name = arrayOf("event_start"))
    var eventStart: Long = 0

    @JvmField
    @JsonField(name = arrayOf("event_end"))
    var eventEnd: Long = 0

    @JvmField
    @JsonField(name = arrayOf("attendees"))
    var attendees: Int = 0

    @JvmField
    @JsonField(name = arrayOf("max_attendees"))
    var maxAttendees: Int = 0

    /**
     * joined and the other Int flags read a JSON null as 0.
     */
    @JvmField
    @JsonField(name = arrayOf("joined"))
    var joined: Int = 0

    @JvmField
    @JsonField(name = arrayOf("joinable"))
    var joinable: Int = 0

    @JvmField
    @JsonField(name = arrayOf("deleted"))
    var deleted: Int = 0

    @JvmField
    @JsonField(name = arrayOf("bookable_from_timestamp"))
    var bookableFromTimestamp: Long = 0

    /**
     * This is the only nullable number: null means the key was absent or held JSON null, and the
     * writer then leaves the key out.
     */
    @JvmField
    @JsonField(name = arrayOf("bookable_before_duration"))
    var bookableBeforeDuration: Int? = null

    /**
     * Defaults to empty text, but a JSON null sets it to null, which the writer then omits.
     */
    @JvmField
    @JsonField(name = arrayOf("class_location"))
    var classLocation: String? = ""

    @JvmField
    @JsonField(name = arrayOf("description"))
    var activityDescription: String? = ""

    @JvmField
    @JsonField(name = arrayOf("enough_credits"))
    var enoughCredits: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("hide_participants_amount"))
    var hideParticipantsAmount: Int = 0

    @JvmField
    @JsonField(name = arrayOf("is_full"))
    var isFull: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("is_instructor_pic"))
    var isInstructorPic: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("only_managers_book_members"))
    var onlyManagersBookMembers: Int = 0

    @JvmField
    @JsonField(name = arrayOf("service_cost"))
    var serviceCost: Int = 0

    /**
     * Falls back to empty text on null, like eventId and cancelTimeMessage.
     */
    @JvmField
    @JsonField(name = arrayOf("service_name"))
    var serviceName: String = ""

    @JvmField
    @JsonField(name = arrayOf("too_late"))
    var tooLateToBook: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("can_join_waiting_list"))
    var canJoinWaitingList: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("hide_from_client_view"))
    var hideFromClientView: Int = 0

    @JvmField
    @JsonField(name = arrayOf("cancel_before_duration"))
    var cancelBeforeDuration: Long = 0

    @JvmField
    @JsonField(name = arrayOf("cancel_time_msg"))
    var cancelTimeMessage: String = ""

    @JvmField
    @JsonField(name = arrayOf("is_refundable"))
    var refundable: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("covid19_booking_warning_enabled"))
    var covid19BookingWarningEnabled: Boolean = false

    /**
     * Replaced by a new list only when the JSON holds an array; otherwise the empty default
     * remains.
     */
    @JvmField
    @JsonField(name = arrayOf("instructors"))
    var instructors: List<InstructorJsonModel> = emptyList()

    /**
     * Null unless the JSON holds an external_link object.
     */
    @JvmField
    @JsonField(name = arrayOf("external_link"))
    var externalLink: ExternalLinkJsonModel? = null

    /** The event's link to an external (online) class. */
    class ExternalLinkJsonModel(var title: String, var url: String, var visibleBeforeBooking: Boolean) : Serializable
}
