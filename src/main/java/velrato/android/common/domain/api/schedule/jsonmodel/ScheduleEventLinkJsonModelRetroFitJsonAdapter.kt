/*
 * Converts ScheduleEventLinkJsonModelRetroFit to and from JSON objects with Moshi. fromJson
 * accepts keys in any order and clears a mask bit for each one found. It then builds the object
 * through the Kotlin default-arguments constructor, so missing keys keep their declared defaults.
 * toJson always writes all three keys. The constructor lookup is cached after its first use.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduleEventLinkJsonModelRetroFitJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleEventLinkJsonModelRetroFit>() {
  /**
   * Position gives the selectName index: 0 title, 1 url, 2 is_visible_before_booking.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url",
      "is_visible_before_booking")


  /**
   * This one String adapter handles both title and url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")


  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_visible_before_booking")


  /**
   * Cached on the first read; volatile for visibility across threads, and a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ScheduleEventLinkJsonModelRetroFit>? = null


  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ScheduleEventLinkJsonModelRetroFit = reader.run {
    var result0: String? = null
    var result1: String? = null
    var result2: Boolean = false
    // Example: JSON holding only "url" clears bit 1, leaving 0xfffffffd, so title becomes "" and
    // is_visible_before_booking becomes false.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          result0 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null for the flag throws instead of defaulting to false.
          result2 = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
              "is_visible_before_booking", "is_visible_before_booking", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Finds the constructor taking two strings, a primitive boolean, the int mask and a marker
    // argument, which is always passed as null.
    val localConstructor = this@ScheduleEventLinkJsonModelRetroFitJsonAdapter.constructorRef
        ?: ScheduleEventLinkJsonModelRetroFit::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        java.lang.Boolean.TYPE,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@ScheduleEventLinkJsonModelRetroFitJsonAdapter.constructorRef = it }
    localConstructor.newInstance(
        result0,
        result1,
        result2,
        mask0,
        null
    )
  }


  override fun toJson(writer: JsonWriter, value: ScheduleEventLinkJsonModelRetroFit?) {
    // Null input is rejected outright; nulls need the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      // The fields are written in a fixed order, including default values.
      beginObject()
      name("title")
      stringAdapter.toJson(this, value.title)
      name("url")
      stringAdapter.toJson(this, value.url)
      name("is_visible_before_booking")
      booleanAdapter.toJson(this, value.is_visible_before_booking)
      endObject()
    }
  }


  /**
   * Capacity 56 is the exact length: 21 for the prefix, 34 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ScheduleEventLinkJsonModelRetroFit").append(')') }
}
