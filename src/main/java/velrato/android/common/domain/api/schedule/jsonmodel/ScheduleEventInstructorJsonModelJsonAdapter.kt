/*
 * Converts ScheduleEventInstructorJsonModel to and from JSON objects with Moshi. fromJson reads
 * keys in any order and records in a bit mask which ones arrived. It then passes the values and
 * the mask to the Kotlin default-arguments constructor, so absent keys get their declared
 * defaults. toJson writes all four keys in a fixed order. The reflective constructor is looked up
 * once and cached in constructorRef.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduleEventInstructorJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleEventInstructorJsonModel>() {
  /**
   * Key order here fixes the indexes selectName returns: 0 user_id, 1 member_id, 2 name, 3
   * picture.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "member_id", "name",
      "picture")


  /**
   * This one Long adapter reads and writes both user_id and member_id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "user_id")


  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")


  /**
   * Filled on the first fromJson call; volatile so other threads see it, and a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ScheduleEventInstructorJsonModel>? = null


  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ScheduleEventInstructorJsonModel = reader.run {
    var result0: Long = 0
    var result1: Long = 0
    var result2: String? = null
    var result3: String? = null
    // All bits set means every parameter takes its default, and each key read clears its own bit.
    // Example: JSON holding only "name" leaves 0xfffffffb, so user_id, member_id and picture fall
    // back to 0, 0 and "".
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default.
          result0 = longAdapter.fromJson(this) ?: throw Util.unexpectedNull("user_id", "user_id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = longAdapter.fromJson(this) ?: throw Util.unexpectedNull("member_id",
              "member_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("picture", "picture",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Finds the synthetic constructor that takes the four values, the int mask and a marker
    // argument, which is always passed as null.
    val localConstructor = this@ScheduleEventInstructorJsonModelJsonAdapter.constructorRef
        ?: ScheduleEventInstructorJsonModel::class.java.getDeclaredConstructor(
        java.lang.Long.TYPE,
        java.lang.Long.TYPE,
        String::class.java,
        String::class.java,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@ScheduleEventInstructorJsonModelJsonAdapter.constructorRef = it }
    // The null placeholders in result2 or result3 are ignored wherever the mask bit is still set.
    localConstructor.newInstance(
        result0,
        result1,
        result2,
        result3,
        mask0,
        null
    )
  }


  override fun toJson(writer: JsonWriter, value: ScheduleEventInstructorJsonModel?) {
    // Null input is rejected outright; nulls need the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      // Default values are written too, so the output always carries all four keys.
      beginObject()
      name("user_id")
      longAdapter.toJson(this, value.user_id)
      name("member_id")
      longAdapter.toJson(this, value.member_id)
      name("name")
      stringAdapter.toJson(this, value.name)
      name("picture")
      stringAdapter.toJson(this, value.picture)
      endObject()
    }
  }


  /**
   * Capacity 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ScheduleEventInstructorJsonModel").append(')') }
}
