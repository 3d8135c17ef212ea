/*
 * Converts between JSON objects and SchedeleEventJsonModelRetroFit with Moshi. fromJson walks the
 * object once. For each key, selectName gives its index in options, and the matching branch reads
 * the value with one of the shared property adapters into a local and clears that key's bit in
 * mask0 or mask1. At the end, one reflective call to the Kotlin default-argument constructor
 * builds the model, applying a default wherever a bit is still set. The constructor lookup is
 * cached in constructorRef. toJson writes all 36 keys back in the same order as options.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes schedule event models by JSON key; keys that never appear keep the model's
 * defaults (passed through the two bit masks), a JSON null for a non-null key throws, and unknown
 * keys are skipped.
 */
class SchedeleEventJsonModelRetroFitJsonAdapter(moshi: Moshi) : JsonAdapter<SchedeleEventJsonModelRetroFit>() {
  /**
   * The index of each name is the when branch that handles it, so reordering breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(      "event_id",
      "activity_id",
      "schedule_id",
      "event_start",
      "event_end",
      "attendees",
      "max_attendees",
      "joined",
      "joinable",
      "deleted",
      "bookable_from_timestamp",
      "bookable_before_duration",
      "class_location",
      "location",
      "description",
      "enough_credits",
      "hide_participants_amount",
      "instructor_id",
      "instructor_member_id",
      "instructor_name",
      "instructor_pic",
      "is_full",
      "is_instructor_pic",
      "only_managers_book_members",
      "service_cost",
      "service_name",
      "too_late",
      "can_join_waiting_list",
      "hide_from_client_view",
      "cancel_before_duration",
      "cancel_time_msg",
      "is_refundable",
      "second_instructor_name",
      "instructors",
      "external_link",
      "covid19_booking_warning_enabled")


  /**
   * A non-null String adapter shared by every string key that must not be null; the name argument
   * only labels lookup errors, so reusing the adapter for instructor_name and the other keys
   * changes nothing when reading.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "event_id")


  /**
   * A primitive Int adapter shared by all the non-null Int keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "activity_id")


  /**
   * A boxed Integer adapter, used only for bookable_before_duration, whose property is Int? and
   * may therefore hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bookable_before_duration")


  /**
   * Used for class_location, location and description, the three string keys that accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "class_location")


  /**
   * A primitive Boolean adapter for all Boolean keys; it reads JSON true and false, not 0 or 1.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enough_credits")


  /**
   * Reads the instructors array element by element with the adapter Moshi finds for
   * ScheduleEventInstructorJsonModel.
   */
  private val listOfScheduleEventInstructorJsonModelAdapter:
      JsonAdapter<List<ScheduleEventInstructorJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ScheduleEventInstructorJsonModel::class.java), emptySet(), "instructors")


  /**
   * A nullable adapter for external_link, so a JSON null there gives a null link instead of an
   * error.
   */
  private val nullableScheduleEventLinkJsonModelRetroFitAdapter:
      JsonAdapter<ScheduleEventLinkJsonModelRetroFit?> =
      moshi.adapter(ScheduleEventLinkJsonModelRetroFit::class.java, emptySet(), "external_link")


  @Volatile
  private var constructorRef: Constructor<SchedeleEventJsonModelRetroFit>? = null


  /**
   * Reads one JSON object. On a type mismatch or a forbidden null, the reader's exception
   * propagates and no model is built.
   */
  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): SchedeleEventJsonModelRetroFit = reader.run {
    // Local n holds the value of key n in options. The primitive zeros and falses pass through
    // only for absent keys, where the constructor ignores them and uses the property default
    // instead.
    var result0: String? = null
    var result1: Int = 0
    var result2: Int = 0
    var result3: Int = 0
    var result4: Int = 0
    var result5: Int = 0
    var result6: Int = 0
    var result7: Int = 0
    var result8: Int = 0
    var result9: Int = 0
    var result10: Int = 0
    var result11: Int? = null
    var result12: String? = null
    var result13: String? = null
    var result14: String? = null
    var result15: Boolean = false
    var result16: Int = 0
    var result17: Int = 0
    var result18: Int = 0
    var result19: String? = null
    var result20: String? = null
    var result21: Boolean = false
    var result22: Boolean = false
    var result23: Int = 0
    var result24: Int = 0
    var result25: String? = null
    var result26: Boolean = false
    var result27: Boolean = false
    var result28: Boolean = false
    var result29: Int = 0
    var result30: String? = null
    var result31: Boolean = false
    var result32: String? = null
    var result33: List<ScheduleEventInstructorJsonModel>? = null
    var result34: ScheduleEventLinkJsonModelRetroFit? = null
    var result35: Boolean = false
    // Bit n of mask0 (keys 0 to 31) and of mask1 (keys 32 to 35) stands for key n; a bit left set
    // means that default gets applied.
    var mask0 = -1
    // Only bits 0 to 3 of mask1 are ever cleared; the higher bits match no parameter and stay set.
    var mask1 = -1
    // Throws unless the next token opens an object, so a JSON array or string here fails at once.
    beginObject()
    // Keys may come in any order. A repeated key overwrites its earlier value, and clearing its
    // bit a second time changes nothing.
    while (hasNext()) {
      // Returns the key's index in options, or -1 when the key is not listed, in which case the
      // name is not consumed.
      when (selectName(options)) {
        0 -> {
          // An explicit JSON null for event_id throws, naming the property and the JSON path; a
          // missing key instead leaves bit 0 set.
          result0 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("event_id", "event_id", reader)
          // 0xfffffffe clears bit 0 only. After this branch alone, mask0 is -2, so every key
          // except event_id still gets its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("activity_id", "activity_id", reader)
          // Each later branch clears the next bit up: key 1 uses 0xfffffffd, which is all bits
          // except bit 1.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("schedule_id", "schedule_id", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("event_start", "event_start", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          result4 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("event_end", "event_end", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          result5 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("attendees", "attendees", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          result6 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("max_attendees", "max_attendees", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          result7 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("joined", "joined", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          result8 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("joinable", "joinable", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          result9 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          result10 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("bookable_from_timestamp", "bookable_from_timestamp", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // A JSON null is accepted and the bit is still cleared, so an explicit null replaces the
          // default with null, unlike an absent key.
          result11 = nullableIntAdapter.fromJson(this)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          result12 = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          result13 = nullableStringAdapter.fromJson(this)
          // 0xffffdfff leaves out only bit 13 (value 0x2000), matching location's index 13 in
          // options.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          result14 = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          result15 = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("enough_credits", "enough_credits", reader)
          // Key 15 clears bit 15 (0x8000); a value written as 1 instead of true fails in
          // booleanAdapter before this line is reached.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          result16 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("hide_participants_amount", "hide_participants_amount", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          result17 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("instructor_id", "instructor_id", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          result18 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("instructor_member_id", "instructor_member_id", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          result19 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("instructor_name", "instructor_name", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          result20 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("instructor_pic", "instructor_pic", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          result21 = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("is_full", "is_full", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          result22 = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("is_instructor_pic", "is_instructor_pic", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          result23 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("only_managers_book_members", "only_managers_book_members", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          result24 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("service_cost", "service_cost", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          result25 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("service_name", "service_name", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          result26 = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("too_late", "too_late", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          result27 = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("can_join_waiting_list", "can_join_waiting_list", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          result28 = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("hide_from_client_view", "hide_from_client_view", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          result29 = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("cancel_before_duration", "cancel_before_duration", reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          result30 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("cancel_time_msg", "cancel_time_msg", reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          result31 = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("is_refundable", "is_refundable", reader)
          // Key 31 clears the sign bit. With every key from 0 to 31 present, mask0 ends at 0 and
          // no default in that range applies.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> {
          // Keys from index 32 on use mask1, at bit n minus 32; second_instructor_name clears bit
          // 0 of mask1.
          result32 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("second_instructor_name", "second_instructor_name", reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          // An explicit null list throws, while an absent instructors key keeps its default.
          result33 = listOfScheduleEventInstructorJsonModelAdapter.fromJson(this) ?: throw Util.unexpectedNull("instructors", "instructors", reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          // The only nullable key in mask1: a JSON null stores null and still clears bit 2.
          result34 = nullableScheduleEventLinkJsonModelRetroFitAdapter.fromJson(this)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          result35 = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("covid19_booking_warning_enabled", "covid19_booking_warning_enabled", reader)
          // 0xfffffff7 clears bit 3 of mask1, because key 35 is 32 + 3.
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // skipValue discards the whole value, nested arrays and objects included, so unknown
          // keys of any shape are passed over.
          skipValue()
        }
      }
    }
    // Throws if the object is not properly closed. For example, input holding only event_id and
    // is_refundable ends with mask0 = 0x7ffffffe and mask1 = -1, so the constructor keeps those
    // two values and uses defaults for the other 34.
    endObject()
    // The parameter types must match the generated default constructor exactly, with the two masks
    // and the marker at the end.
    val localConstructor = this@SchedeleEventJsonModelRetroFitJsonAdapter.constructorRef
        ?: SchedeleEventJsonModelRetroFit::class.java.getDeclaredConstructor(
        String::class.java,
        Integer.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Integer::class.javaObjectType,
        String::class.java,
        String::class.java,
        String::class.java,
        java.lang.Boolean.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        String::class.java,
        String::class.java,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        String::class.java,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        java.lang.Boolean.TYPE,
        Integer.TYPE,
        String::class.java,
        java.lang.Boolean.TYPE,
        String::class.java,
        List::class.java,
        ScheduleEventLinkJsonModelRetroFit::class.java,
        java.lang.Boolean.TYPE,
        Integer.TYPE,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@SchedeleEventJsonModelRetroFitJsonAdapter.constructorRef = it }
    // The final null fills the marker slot that tells apart the synthetic constructor.
    localConstructor.newInstance(
        result0,
        result1,
        result2,
        result3,
        result4,
        result5,
        result6,
        result7,
        result8,
        result9,
        result10,
        result11,
        result12,
        result13,
        result14,
        result15,
        result16,
        result17,
        result18,
        result19,
        result20,
        result21,
        result22,
        result23,
        result24,
        result25,
        result26,
        result27,
        result28,
        result29,
        result30,
        result31,
        result32,
        result33,
        result34,
        result35,
        mask0,
        mask1,
        null
    )
  }


  /**
   * Writes every property under its key, in the order of options, whether or not it differs from
   * its default.
   */
  override fun toJson(writer: JsonWriter, value: SchedeleEventJsonModelRetroFit?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("event_id")
      // event_id is written with the non-null adapter, matching fromJson, where a null for this
      // key throws.
      stringAdapter.toJson(this, value.event_id)
      name("activity_id")
      intAdapter.toJson(this, value.activity_id)
      name("schedule_id")
      intAdapter.toJson(this, value.schedule_id)
      name("event_start")
      intAdapter.toJson(this, value.event_start)
      name("event_end")
      intAdapter.toJson(this, value.event_end)
      name("attendees")
      intAdapter.toJson(this, value.attendees)
      name("max_attendees")
      intAdapter.toJson(this, value.max_attendees)
      name("joined")
      intAdapter.toJson(this, value.joined)
      name("joinable")
      intAdapter.toJson(this, value.joinable)
      name("deleted")
      intAdapter.toJson(this, value.deleted)
      name("bookable_from_timestamp")
      intAdapter.toJson(this, value.bookable_from_timestamp)
      name("bookable_before_duration")
      // A null here goes to the writer as a null value; whether the key then appears depends on
      // the writer's serializeNulls setting.
      nullableIntAdapter.toJson(this, value.bookable_before_duration)
      name("class_location")
      nullableStringAdapter.toJson(this, value.class_location)
      name("location")
      nullableStringAdapter.toJson(this, value.location)
      name("description")
      nullableStringAdapter.toJson(this, value.description)
      name("enough_credits")
      booleanAdapter.toJson(this, value.enough_credits)
      name("hide_participants_amount")
      intAdapter.toJson(this, value.hide_participants_amount)
      name("instructor_id")
      intAdapter.toJson(this, value.instructor_id)
      name("instructor_member_id")
      intAdapter.toJson(this, value.instructor_member_id)
      name("instructor_name")
      stringAdapter.toJson(this, value.instructor_name)
      name("instructor_pic")
      stringAdapter.toJson(this, value.instructor_pic)
      name("is_full")
      booleanAdapter.toJson(this, value.is_full)
      name("is_instructor_pic")
      booleanAdapter.toJson(this, value.is_instructor_pic)
      name("only_managers_book_members")
      intAdapter.toJson(this, value.only_managers_book_members)
      name("service_cost")
      intAdapter.toJson(this, value.service_cost)
      name("service_name")
      stringAdapter.toJson(this, value.service_name)
      name("too_late")
      booleanAdapter.toJson(this, value.too_late)
      name("can_join_waiting_list")
      booleanAdapter.toJson(this, value.can_join_waiting_list)
      name("hide_from_client_view")
      booleanAdapter.toJson(this, value.hide_from_client_view)
      name("cancel_before_duration")
      intAdapter.toJson(this, value.cancel_before_duration)
      name("cancel_time_msg")
      stringAdapter.toJson(this, value.cancel_time_msg)
      name("is_refundable")
      booleanAdapter.toJson(this, value.is_refundable)
      name("second_instructor_name")
      stringAdapter.toJson(this, value.second_instructor_name)
      name("instructors")
      // Writes the instructors as a JSON array using the element adapter looked up in the field
      // above.
      listOfScheduleEventInstructorJsonModelAdapter.toJson(this, value.instructors)
      name("external_link")
      // A null link follows the same null rule as bookable_before_duration.
      nullableScheduleEventLinkJsonModelRetroFitAdapter.toJson(this, value.external_link)
      name("covid19_booking_warning_enabled")
      booleanAdapter.toJson(this, value.covid19_booking_warning_enabled)
      endObject()
    }
  }


  /**
   * 52 is the exact length of the text built here, so the builder never needs to grow.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SchedeleEventJsonModelRetroFit").append(')') }
}
