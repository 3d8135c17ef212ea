/*
 * Reads and writes one video object with eleven keys, from ID to Instructors. Scalars go through
 * the int and string adapters. Difficulty and Images are single nested objects, and Focus,
 * Category, Equipment and Instructors are lists, each read by the adapter moshi supplies for that
 * type. Every key except Description is required: a null value throws as it is read, and an absent
 * one throws after the object ends. Description may be null or missing and becomes an empty
 * string.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for VideoOnDemandVideoJsonModel (the form Moshi's code generator writes for @JsonClass(generateAdapter = true)).
 */
class VideoOnDemandVideoJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<VideoOnDemandVideoJsonModel>() {
  /**
   * The eleven positions match the when branches 0 to 10 in fromJson; a new key needs a new branch
   * and a new local.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name", "Duration", "Difficulty", "Calories", "Description", "Images", "Focus", "Category", "Equipment", "Instructors")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "int")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "string")

  private val difficultyAdapter: JsonAdapter<DifficultyJsonModel> = moshi.adapter(DifficultyJsonModel::class.java, emptySet(), "difficulty")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nullableString")

  private val imagesAdapter: JsonAdapter<ImagesJsonModel> = moshi.adapter(ImagesJsonModel::class.java, emptySet(), "images")

  /**
   * Types.newParameterizedType builds the List<FocusJsonModel> type, so moshi returns a list
   * adapter that reads each element with the element type's adapter.
   */
  private val focusAdapter: JsonAdapter<List<FocusJsonModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, FocusJsonModel::class.java), emptySet(), "focus")

  private val categoryAdapter: JsonAdapter<List<CategoryJsonModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, CategoryJsonModel::class.java), emptySet(), "category")

  private val equipmentAdapter: JsonAdapter<List<EquipmentJsonModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, EquipmentJsonModel::class.java), emptySet(), "equipment")

  private val instructorsAdapter: JsonAdapter<List<InstructorJsonModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, InstructorJsonModel::class.java), emptySet(), "instructors")

  override fun toString(): String = "GeneratedJsonAdapter(VideoOnDemandVideoJsonModel)"

  override fun fromJson(reader: JsonReader): VideoOnDemandVideoJsonModel {
    var ID: Int? = null
    var name: String? = null
    var duration: Int? = null
    var difficulty: DifficultyJsonModel? = null
    var calories: Int? = null
    var description: String? = null
    var images: ImagesJsonModel? = null
    var focus: List<FocusJsonModel>? = null
    var category: List<CategoryJsonModel>? = null
    var equipment: List<EquipmentJsonModel>? = null
    var instructors: List<InstructorJsonModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Duration and Calories share intAdapter with ID, so each must be a whole number that fits
        // in an Int.
        0 -> ID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
        2 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "Duration", reader)
        // An error inside a nested object, such as a difficulty without Code, propagates out and
        // fails the whole video.
        3 -> difficulty = difficultyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("difficulty", "Difficulty", reader)
        4 -> calories = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calories", "Calories", reader)
        // Example: "Description":null and a missing Description both end up as "" in the model.
        5 -> description = nullableStringAdapter.fromJson(reader)
        6 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "Images", reader)
        7 -> focus = focusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("focus", "Focus", reader)
        8 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "Category", reader)
        // An empty array is accepted and gives an empty list; only null or absence throws.
        9 -> equipment = equipmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("equipment", "Equipment", reader)
        10 -> instructors = instructorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructors", "Instructors", reader)
        -1 -> {
          // Keys outside the eleven are skipped together with their whole value, nested parts
          // included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The order of keys in the JSON does not matter, and a key given twice keeps its last value.
    return VideoOnDemandVideoJsonModel(
        ID = ID ?: throw Util.missingProperty("ID", "ID", reader),
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        duration = duration ?: throw Util.missingProperty("duration", "Duration", reader),
        difficulty = difficulty ?: throw Util.missingProperty("difficulty", "Difficulty", reader),
        calories = calories ?: throw Util.missingProperty("calories", "Calories", reader),
        description = description ?: "",
        images = images ?: throw Util.missingProperty("images", "Images", reader),
        focus = focus ?: throw Util.missingProperty("focus", "Focus", reader),
        category = category ?: throw Util.missingProperty("category", "Category", reader),
        equipment = equipment ?: throw Util.missingProperty("equipment", "Equipment", reader),
        instructors = instructors ?: throw Util.missingProperty("instructors", "Instructors", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoOnDemandVideoJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, each through the adapter that read it.
    writer.beginObject()
    writer.name("ID")
    intAdapter.toJson(writer, value_.ID)
    writer.name("Name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("Duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("Difficulty")
    difficultyAdapter.toJson(writer, value_.difficulty)
    writer.name("Calories")
    intAdapter.toJson(writer, value_.calories)
    writer.name("Description")
    // Description is never null once read through fromJson, so round-tripped models write a string
    // here.
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("Images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("Focus")
    focusAdapter.toJson(writer, value_.focus)
    writer.name("Category")
    categoryAdapter.toJson(writer, value_.category)
    writer.name("Equipment")
    equipmentAdapter.toJson(writer, value_.equipment)
    writer.name("Instructors")
    instructorsAdapter.toJson(writer, value_.instructors)
    writer.endObject()
  }
}
