/*
 * Converts ScheduleFilterJsonModel to and from JSON, passing each list field to a list adapter
 * taken from Moshi at construction. Decoding reads keys one by one and records in a bitmask which
 * of the four it saw. It then builds the model through a reflected constructor that puts the
 * declared empty-list defaults in place of missing keys.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ScheduleFilterJsonModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ScheduleFilterJsonModel>() {
  /**
   * Key order fixes what selectName returns: locations 0, instructors 1, activities 2, schedules
   * 3, and any other key -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locations", "instructors",
      "activities", "schedules")

  /**
   * The last argument only names the field in error messages.
   */
  private val listOfScheduleFilterLocationJsonModelAdapter:
      JsonAdapter<List<ScheduleFilterLocationJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduleFilterLocationJsonModel::class.java),
      emptySet(), "locations")

  private val listOfScheduleFilterInstructorJsonModelAdapter:
      JsonAdapter<List<ScheduleFilterInstructorJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduleFilterInstructorJsonModel::class.java),
      emptySet(), "instructors")

  private val listOfScheduleFilterActivityJsonModelAdapter:
      JsonAdapter<List<ScheduleFilterActivityJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduleFilterActivityJsonModel::class.java),
      emptySet(), "activities")

  private val listOfScheduleFilterScheduleJsonModelAdapter:
      JsonAdapter<List<ScheduleFilterScheduleJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduleFilterScheduleJsonModel::class.java),
      emptySet(), "schedules")

  @Volatile
  private var constructorRef: Constructor<ScheduleFilterJsonModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ScheduleFilterJsonModel)"

  override fun fromJson(reader: JsonReader): ScheduleFilterJsonModel? {
    reader.beginObject()

    var locations: List<ScheduleFilterLocationJsonModel>? = null
    var instructors: List<ScheduleFilterInstructorJsonModel>? = null
    var activities: List<ScheduleFilterActivityJsonModel>? = null
    var schedules: List<ScheduleFilterScheduleJsonModel>? = null
    // Bitmask of fields that still need their default. It starts with every bit set, and reading a
    // key clears that key's bit, from locations at bit 0 to schedules at bit 3.
    var mask0 = -1
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their values, so extra fields never stop decoding.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          locations = listOfScheduleFilterLocationJsonModelAdapter.fromJson(reader)
          // An explicit JSON null throws an error here; only a missing key gets the empty-list
          // default.
          if (locations == null) {
            throw Util.unexpectedNull("locations", "locations", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          instructors = listOfScheduleFilterInstructorJsonModelAdapter.fromJson(reader)
          if (instructors == null) {
            throw Util.unexpectedNull("instructors", "instructors", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          activities = listOfScheduleFilterActivityJsonModelAdapter.fromJson(reader)
          if (activities == null) {
            throw Util.unexpectedNull("activities", "activities", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          schedules = listOfScheduleFilterScheduleJsonModelAdapter.fromJson(reader)
          if (schedules == null) {
            throw Util.unexpectedNull("schedules", "schedules", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // This constructor takes the four lists, the mask and a marker, and fills every parameter
    // whose mask bit is still set with its declared default.
    val localConstructor = constructorRef ?:
        ScheduleFilterJsonModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
    .also { constructorRef = it }
    // Example: JSON with only instructors leaves the mask at 0xfffffffd, so the null locations,
    // activities and schedules are replaced by empty lists.
    return localConstructor.newInstance(locations, instructors, activities, schedules, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ScheduleFilterJsonModel?) {
    // A null model is rejected here; callers that need null output wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All four keys are written every time, in a fixed order, and empty lists appear as [].
    writer.beginObject()
    writer.name("locations")
    listOfScheduleFilterLocationJsonModelAdapter.toJson(writer, value.locations)
    writer.name("instructors")
    listOfScheduleFilterInstructorJsonModelAdapter.toJson(writer, value.instructors)
    writer.name("activities")
    listOfScheduleFilterActivityJsonModelAdapter.toJson(writer, value.activities)
    writer.name("schedules")
    listOfScheduleFilterScheduleJsonModelAdapter.toJson(writer, value.schedules)
    writer.endObject()
  }
}
