/*
 * Holds one schedule event as decoded from JSON by Moshi, with each property named exactly after
 * its snake_case JSON key. Every property has a default, so a key missing from the payload leaves
 * an empty string, zero, false, empty list or null. Only bookable_before_duration, class_location,
 * location, description and external_link are nullable.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this class's adapter at compile time, so decoding needs no reflection. The
 * generated adapter uses the constructor defaults for absent keys. It throws JsonDataException
 * when a non-nullable property receives an explicit JSON null.
 */
@JsonClass(generateAdapter = true)
data class SchedeleEventJsonModelRetroFit(
    var event_id: String                = "",
    var activity_id: Int                = 0,
    var schedule_id: Int                = 0,
    var event_start: Int                = 0,
    var event_end: Int                  = 0,
    var attendees: Int                  = 0,
    var max_attendees: Int              = 0,
    var joined: Int                     = 0,
    var joinable: Int                   = 0,
    var deleted: Int                    = 0,
    var bookable_from_timestamp: Int    = 0,
    var bookable_before_duration: Int?  = null,

    var class_location: String?         = "",
    var location: String?               = "",
    var description: String?            = "",
    var enough_credits: Boolean         = false,
    var hide_participants_amount: Int   = 0,
    var instructor_id: Int              = 0,
    var instructor_member_id: Int       = 0,
    var instructor_name: String         = "",
    var instructor_pic: String          = "",
    var is_full: Boolean                = false,
    var is_instructor_pic: Boolean      = false,
    var only_managers_book_members: Int = 0,
    var service_cost: Int               = 0,
    var service_name: String            = "",
    var too_late: Boolean               = false,
    var can_join_waiting_list: Boolean  = false,
    var hide_from_client_view: Boolean  = false,
    var cancel_before_duration: Int     = 0,
    var cancel_time_msg: String         = "",
    var is_refundable: Boolean          = false,
    var second_instructor_name: String  = "",
    var instructors: List<ScheduleEventInstructorJsonModel> = emptyList(),
    var external_link: ScheduleEventLinkJsonModelRetroFit?  = null,
    var covid19_booking_warning_enabled: Boolean = false
)
