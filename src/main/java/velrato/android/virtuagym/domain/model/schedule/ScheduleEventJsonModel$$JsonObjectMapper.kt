/*
 * Reads and writes ScheduleEventJsonModel for LoganSquare using Jackson's streaming parser and
 * generator. parse fills a fresh model by handing each key and its value to parseField, so any key
 * the JSON omits keeps the model's default. Instructors go through the LoganSquare mapper held in
 * the companion, while external_link is read inline. serialize writes the same keys back and adds
 * the object's braces only when asked.
 */
package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

@kotlin.Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "RemoveRedundantBackticks")
public class `ScheduleEventJsonModel$$JsonObjectMapper` : JsonMapper<ScheduleEventJsonModel>() {
  /**
   * Returns null rather than throwing when the value is not an object, first skipping past it if
   * it is an array.
   */
  public override fun parse(jsonParser: JsonParser): ScheduleEventJsonModel? {
    val instance = ScheduleEventJsonModel()
    // A parser that has not started yet has no current token, so one step moves it onto the first
    // token. A parser already positioned by a caller is left in place.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // Each pass steps onto a field name, then onto its value, which parseField reads.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Skips any object or array that parseField left unread, such as one under an unknown key.
      // On a scalar, or on a closing token already reached, it does nothing, so the next step
      // lands on a name.
      jsonParser.skipChildren()
    }
    return instance
  }

  public override fun parseField(instance: ScheduleEventJsonModel?, fieldName: String?, jsonParser: JsonParser) {
    instance!!
    // Unknown names fall through untouched. A JSON null under a numeric or boolean key reads as 0
    // or false through Jackson's valueAs getters; only bookable_before_duration checks for null
    // and stores it.
    when (fieldName) {
      "event_id" -> instance.eventId = jsonParser.getValueAsString(null) ?: ""
      "activity_id" -> instance.activityId = jsonParser.valueAsInt
      "schedule_id" -> instance.scheduleId = jsonParser.valueAsInt
      "event_start" -> instance.eventStart = jsonParser.valueAsLong
      "event_end" -> instance.eventEnd = jsonParser.valueAsLong
      "attendees" -> instance.attendees = jsonParser.valueAsInt
      "max_attendees" -> instance.maxAttendees = jsonParser.valueAsInt
      "joined" -> instance.joined = jsonParser.valueAsInt
      "joinable" -> instance.joinable = jsonParser.valueAsInt
      "deleted" -> instance.deleted = jsonParser.valueAsInt
      "bookable_from_timestamp" -> instance.bookableFromTimestamp = jsonParser.valueAsLong
      "bookable_before_duration" -> instance.bookableBeforeDuration = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
      "class_location" -> instance.classLocation = jsonParser.getValueAsString(null)
      "description" -> instance.activityDescription = jsonParser.getValueAsString(null)
      "enough_credits" -> instance.enoughCredits = jsonParser.valueAsBoolean
      "hide_participants_amount" -> instance.hideParticipantsAmount = jsonParser.valueAsInt
      "is_full" -> instance.isFull = jsonParser.valueAsBoolean
      "is_instructor_pic" -> instance.isInstructorPic = jsonParser.valueAsBoolean
      "only_managers_book_members" -> instance.onlyManagersBookMembers = jsonParser.valueAsInt
      "service_cost" -> instance.serviceCost = jsonParser.valueAsInt
      "service_name" -> instance.serviceName = jsonParser.getValueAsString(null) ?: ""
      "too_late" -> instance.tooLateToBook = jsonParser.valueAsBoolean
      "can_join_waiting_list" -> instance.canJoinWaitingList = jsonParser.valueAsBoolean
      "hide_from_client_view" -> instance.hideFromClientView = jsonParser.valueAsInt
      "cancel_before_duration" -> instance.cancelBeforeDuration = jsonParser.valueAsLong
      "cancel_time_msg" -> instance.cancelTimeMessage = jsonParser.getValueAsString(null) ?: ""
      "is_refundable" -> instance.refundable = jsonParser.valueAsBoolean
      "covid19_booking_warning_enabled" -> instance.covid19BookingWarningEnabled = jsonParser.valueAsBoolean
      "instructors" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
        // Only an array replaces the default empty list, and elements for which the instructor
        // mapper returns null are left out.
        val list = ArrayList<InstructorJsonModel>()
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          INSTRUCTOR_MAPPER.parse(jsonParser)?.let { list.add(it) }
        }
        instance.instructors = list
      }
      "external_link" -> if (jsonParser.currentToken == JsonToken.START_OBJECT) {
        // The link's parts start empty and false, so {"url": "u"} still gives a link with an empty
        // title.
        var title = ""
        var url = ""
        var visibleBeforeBooking = false
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          val name = jsonParser.currentName
          jsonParser.nextToken()
          // Title and url are read through getValueAsString with an empty default, so a null
          // becomes empty text.
          when (name) {
            "title" -> title = jsonParser.getValueAsString("")
            "url" -> url = jsonParser.getValueAsString("")
            "is_visible_before_booking" -> visibleBeforeBooking = jsonParser.valueAsBoolean
          }
          // Passes over any nested value under an unrecognised link key.
          jsonParser.skipChildren()
        }
        // Any other token, including null, leaves the previous value, which is null by default.
        instance.externalLink = ScheduleEventJsonModel.ExternalLinkJsonModel(title, url, visibleBeforeBooking)
      }
    }
  }

  public override fun serialize(v: ScheduleEventJsonModel?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened.
    v!!
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Non-null fields are always written, defaults included, so an event parsed from {} is written
    // back with zeros and empty strings.
    jsonGenerator.writeStringField("event_id", v.eventId)
    jsonGenerator.writeNumberField("activity_id", v.activityId)
    jsonGenerator.writeNumberField("schedule_id", v.scheduleId)
    jsonGenerator.writeNumberField("event_start", v.eventStart)
    jsonGenerator.writeNumberField("event_end", v.eventEnd)
    jsonGenerator.writeNumberField("attendees", v.attendees)
    jsonGenerator.writeNumberField("max_attendees", v.maxAttendees)
    jsonGenerator.writeNumberField("joined", v.joined)
    jsonGenerator.writeNumberField("joinable", v.joinable)
    jsonGenerator.writeNumberField("deleted", v.deleted)
    jsonGenerator.writeNumberField("bookable_from_timestamp", v.bookableFromTimestamp)
    // Nullable fields are written only when set, so a null value drops its key instead of writing
    // JSON null.
    v.bookableBeforeDuration?.let { jsonGenerator.writeNumberField("bookable_before_duration", it) }
    v.classLocation?.let { jsonGenerator.writeStringField("class_location", it) }
    v.activityDescription?.let { jsonGenerator.writeStringField("description", it) }
    jsonGenerator.writeBooleanField("enough_credits", v.enoughCredits)
    jsonGenerator.writeNumberField("hide_participants_amount", v.hideParticipantsAmount)
    jsonGenerator.writeBooleanField("is_full", v.isFull)
    jsonGenerator.writeBooleanField("is_instructor_pic", v.isInstructorPic)
    jsonGenerator.writeNumberField("only_managers_book_members", v.onlyManagersBookMembers)
    jsonGenerator.writeNumberField("service_cost", v.serviceCost)
    jsonGenerator.writeStringField("service_name", v.serviceName)
    jsonGenerator.writeBooleanField("too_late", v.tooLateToBook)
    jsonGenerator.writeBooleanField("can_join_waiting_list", v.canJoinWaitingList)
    jsonGenerator.writeNumberField("hide_from_client_view", v.hideFromClientView)
    jsonGenerator.writeNumberField("cancel_before_duration", v.cancelBeforeDuration)
    jsonGenerator.writeStringField("cancel_time_msg", v.cancelTimeMessage)
    jsonGenerator.writeBooleanField("is_refundable", v.refundable)
    jsonGenerator.writeBooleanField("covid19_booking_warning_enabled", v.covid19BookingWarningEnabled)
    // An empty instructors list still writes an empty array.
    jsonGenerator.writeArrayFieldStart("instructors")
    for (instructor in v.instructors) {
      INSTRUCTOR_MAPPER.serialize(instructor, jsonGenerator, true)
    }
    jsonGenerator.writeEndArray()
    // The link is written only when present, and then with all three keys.
    v.externalLink?.let {
      jsonGenerator.writeObjectFieldStart("external_link")
      jsonGenerator.writeStringField("title", it.title)
      jsonGenerator.writeStringField("url", it.url)
      jsonGenerator.writeBooleanField("is_visible_before_booking", it.visibleBeforeBooking)
      jsonGenerator.writeEndObject()
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  /**
   * Looked up from LoganSquare once, then shared by every parse and serialize call.
   */
  private companion object {
    val INSTRUCTOR_MAPPER: JsonMapper<InstructorJsonModel> = LoganSquare.mapperFor(InstructorJsonModel::class.java)
  }
}
