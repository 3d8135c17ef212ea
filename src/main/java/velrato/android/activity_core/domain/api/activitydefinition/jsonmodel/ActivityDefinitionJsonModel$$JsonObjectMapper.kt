/*
 * Reads and writes ActivityDefinitionJsonModel as JSON with Jackson's streaming parser and
 * generator, following LoganSquare's JsonMapper contract. parse places the parser on an object.
 * For each key it steps onto the value and passes it to parseField, which matches the JSON name
 * and sets one property. Unknown keys fall through untouched and are then skipped. serialize
 * writes every primitive property each time, but writes each nullable string or list only when it
 * is non-null. It wraps the fields in object start and end markers only when asked, so a caller
 * can write them into an object it has already opened.
 */
package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

/**
 * LoganSquare JSON mapper for [ActivityDefinitionJsonModel].
 */

class `ActivityDefinitionJsonModel$$JsonObjectMapper` : JsonMapper<ActivityDefinitionJsonModel>() {
    /**
     * Returns null, after skipping the value, when the current token is not the start of an
     * object. Otherwise it returns a new instance whose properties keep their declared defaults
     * for any key that never appears.
     */
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ActivityDefinitionJsonModel? {
        val instance = ActivityDefinitionJsonModel()
        // A parser that has not started yet has no current token, so one is read first. A parser
        // that already sits on the object start is used as it is.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass begins on a field name; the nextToken call below moves onto its value, which
        // is where parseField expects the parser to be.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // After parseField, skipChildren steps over any object or array left unread, such as a
            // nested value under an unknown key, so the next nextToken lands on a field name. On a
            // scalar, or on the END_ARRAY that the list branches stop at, it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    /**
     * Compares fieldName against each known key in turn and reads the current value with Jackson's
     * coercing getters. A name with no branch leaves the instance unchanged. A key repeated in the
     * object is assigned again, so its last occurrence wins.
     */
    @Throws(IOException::class)
    override fun parseField(instance: ActivityDefinitionJsonModel, fieldName: String, parser: JsonParser) {
        if ("addable" == fieldName) {
            // valueAsInt coerces rather than failing, so a JSON null here becomes 0 and cannot be
            // told apart from an explicit 0.
            instance.addable = parser.valueAsInt
        } else if ("available_on_kiosk" == fieldName) {
            instance.availableOnKiosk = parser.valueAsInt
        } else if ("avatar_scale" == fieldName) {
            // The value is read as a double and narrowed to Float, so digits beyond Float
            // precision are lost; for example, 1.23456789 is stored as about 1.2345679.
            instance.avatarScale = parser.valueAsDouble.toFloat()
        } else if ("club_id" == fieldName) {
            // Unlike the other numbers, club_id checks for a JSON null and stores null instead of
            // 0, so an explicit null survives and serialize later omits the key.
            instance.clubId = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsLong else null
        } else if ("order" == fieldName) {
            instance.order = parser.valueAsInt
        } else if ("difficulty" == fieldName) {
            instance.difficulty = parser.valueAsInt
        } else if ("duration" == fieldName) {
            // valueAsLong keeps integers that are too large for Int, which the Int fields would
            // not.
            instance.duration = parser.valueAsLong
        } else if ("equipment" == fieldName) {
            // getValueAsString(null) gives null for a JSON null and the value's text for other
            // scalars, so a number here is stored as its digits.
            instance.equipment = parser.getValueAsString(null)
        } else if ("equipment_keys" == fieldName) {
            // Only an array fills the list. Any other token, JSON null included, sets it to null.
            // If that token is an object, skipChildren in parse then steps over it.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                // The loop stops with the parser on END_ARRAY, which leaves nothing for
                // skipChildren to skip.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val lookup = parser.getValueAsString(null)
                    list.add(lookup)                }
                instance.equipmentKeys = list
            } else {
                instance.equipmentKeys = null
            }
        } else if ("gps_trackable" == fieldName) {
            instance.gpsTrackable = parser.valueAsInt
        } else if ("has_distance" == fieldName) {
            instance.hasDistance = parser.valueAsInt
        } else if ("id" == fieldName) {
            instance.id = parser.valueAsLong
        } else if ("img" == fieldName) {
            instance.img = parser.getValueAsString(null)
        } else if ("img_female" == fieldName) {
            instance.imgFemale = parser.getValueAsString(null)
        } else if ("instructions" == fieldName) {
            // instructions uses the same array handling as equipment_keys, including the null
            // result for anything that is not an array.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val lookup = parser.getValueAsString(null)
                    list.add(lookup)                }
                instance.instructions = list
            } else {
                instance.instructions = null
            }
        } else if ("kiosk_rotation" == fieldName) {
            // kiosk_rotation, like avatar_scale and met, is read as a double and narrowed to
            // Float.
            instance.kioskRotation = parser.valueAsDouble.toFloat()
        } else if ("met" == fieldName) {
            instance.met = parser.valueAsDouble.toFloat()
        } else if ("name" == fieldName) {
            instance.name = parser.getValueAsString(null)
        } else if ("primary_muscle_groups" == fieldName) {
            instance.primaryMuscleGroups = parser.getValueAsString(null)
        } else if ("primary_muscle_groups_keys" == fieldName) {
            // Same array handling as equipment_keys; a fresh list replaces any earlier value each
            // time.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val lookup = parser.getValueAsString(null)
                    list.add(lookup)                }
                instance.primaryMuscleGroupsKeys = list
            } else {
                instance.primaryMuscleGroupsKeys = null
            }
        } else if ("pro" == fieldName) {
            instance.pro = parser.valueAsInt
        } else if ("read_only" == fieldName) {
            instance.readOnly = parser.valueAsInt
        } else if ("reps" == fieldName) {
            // Integer arrays check each element for JSON null, so a gap keeps its slot: [10, null,
            // 8] is stored as [10, null, 8] rather than [10, 0, 8].
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<Int?>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val lookup = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsInt
                    list.add(lookup)                }
                instance.reps = list
            } else {
                instance.reps = null
            }
        } else if ("rest_after_exercise" == fieldName) {
            instance.restAfterExercise = parser.valueAsInt
        } else if ("rest_period" == fieldName) {
            instance.restPeriod = parser.valueAsInt
        } else if ("rest_sets" == fieldName) {
            // rest_sets keeps null elements in place, like reps.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<Int?>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val lookup = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsInt
                    list.add(lookup)                }
                instance.restSets = list
            } else {
                instance.restSets = null
            }
        } else if ("is_class" == fieldName) {
            // The JSON key is is_class, matching the explicit name given on the model property.
            instance.isClass = parser.valueAsInt
        } else if ("searchfield" == fieldName) {
            // The JSON key is lower case, searchfield, while the property is searchField;
            // serialize writes the same lower-case key back.
            instance.searchField = parser.getValueAsString(null)
        } else if ("secondary_muscle_groups" == fieldName) {
            instance.secondaryMuscleGroups = parser.getValueAsString(null)
        } else if ("secondary_muscle_groups_keys" == fieldName) {
            // Same array handling as equipment_keys.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<String>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val lookup = parser.getValueAsString(null)
                    list.add(lookup)                }
                instance.secondaryMuscleGroupsKeys = list
            } else {
                instance.secondaryMuscleGroupsKeys = null
            }
        } else if ("standing_animation" == fieldName) {
            instance.standingAnimation = parser.valueAsInt
        } else if ("thumb" == fieldName) {
            instance.thumb = parser.getValueAsString(null)
        } else if ("thumb_female" == fieldName) {
            instance.thumbFemale = parser.getValueAsString(null)
        } else if ("time_based" == fieldName) {
            // valueAsBoolean coerces: a JSON null gives false, and an integer gives true when it
            // is nonzero, so time_based of 1 reads as true.
            instance.timeBased = parser.valueAsBoolean
        } else if ("time_reps" == fieldName) {
            // time_reps keeps null elements in place, like reps.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<Int?>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    val lookup = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsInt
                    list.add(lookup)                }
                instance.timeReps = list
            } else {
                instance.timeReps = null
            }
        } else if ("type" == fieldName) {
            instance.type = parser.valueAsInt
        } else if ("url_id" == fieldName) {
            // url_id goes into a non-null property; serialize always writes it back, even when the
            // key was absent.
            instance.urlId = parser.getValueAsString(null)
        } else if ("uses_weights" == fieldName) {
            instance.usesWeights = parser.valueAsInt
        } else if ("video" == fieldName) {
            instance.video = parser.getValueAsString(null)
        } else if ("video_female" == fieldName) {
            instance.videoFemale = parser.getValueAsString(null)
        } else if ("yoga_exercise" == fieldName) {
            instance.yogaExercise = parser.valueAsInt
        } else if ("youtube_id" == fieldName) {
            instance.youtubeId = parser.getValueAsString(null)
        } else if ("youtube_id_female" == fieldName) {
            instance.youtubeIdFemale = parser.getValueAsString(null)
        }
    }

    /**
     * Writes the fields in a fixed order. Non-null primitives and strings are written every time,
     * so a default 0 or false appears in the output. Nullable strings, clubId and the lists are
     * left out when they are null, and not written as a JSON null.
     */
    @Throws(IOException::class)
    override fun serialize(
        `object`: ActivityDefinitionJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // When writeStartAndEnd is false, the caller must have opened the object and must close
        // it; the field entries go straight into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val addable = `object`.addable
        jsonGenerator.writeFieldName("addable")
        jsonGenerator.writeNumber(addable)

        val availableOnKiosk = `object`.availableOnKiosk
        jsonGenerator.writeFieldName("available_on_kiosk")
        jsonGenerator.writeNumber(availableOnKiosk)

        val avatarScale = `object`.avatarScale
        jsonGenerator.writeFieldName("avatar_scale")
        jsonGenerator.writeNumber(avatarScale)

        // Omitting a null clubId means a later parse leaves the property at its default null, so
        // the value survives a round trip.
        if (`object`.clubId != null) {
            var clubId = `object`.clubId!!
            jsonGenerator.writeFieldName("club_id")
            jsonGenerator.writeNumber(clubId)

        }
        val order = `object`.order
        jsonGenerator.writeFieldName("order")
        jsonGenerator.writeNumber(order)

        val difficulty = `object`.difficulty
        jsonGenerator.writeFieldName("difficulty")
        jsonGenerator.writeNumber(difficulty)

        val duration = `object`.duration
        jsonGenerator.writeFieldName("duration")
        jsonGenerator.writeNumber(duration)

        // A null equipment is left out, so reading it back also gives null.
        if (`object`.equipment != null) {
            var equipment = `object`.equipment!!
            jsonGenerator.writeStringField("equipment", equipment)
        }
        // String lists leave out null elements entirely, so positions can shift: a list of "a",
        // null, "b" is written as ["a","b"]. The integer lists below instead write null to keep
        // positions.
        if (`object`.equipmentKeys != null) {
            var equipmentKeys = `object`.equipmentKeys!!
            jsonGenerator.writeFieldName("equipment_keys")
            jsonGenerator.writeStartArray()
            val iterator = equipmentKeys.iterator()
            while (iterator.hasNext()) {
                var element = iterator.next()
                if (element != null) {
                    jsonGenerator.writeString(element)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val gpsTrackable = `object`.gpsTrackable
        jsonGenerator.writeFieldName("gps_trackable")
        jsonGenerator.writeNumber(gpsTrackable)

        val hasDistance = `object`.hasDistance
        jsonGenerator.writeFieldName("has_distance")
        jsonGenerator.writeNumber(hasDistance)

        val id = `object`.id
        jsonGenerator.writeFieldName("id")
        jsonGenerator.writeNumber(id)

        if (`object`.img != null) {
            var img = `object`.img!!
            jsonGenerator.writeStringField("img", img)
        }
        if (`object`.imgFemale != null) {
            var imgFemale = `object`.imgFemale!!
            jsonGenerator.writeStringField("img_female", imgFemale)
        }
        // instructions follows the same rule as equipment_keys, with null elements dropped.
        if (`object`.instructions != null) {
            var instructions = `object`.instructions!!
            jsonGenerator.writeFieldName("instructions")
            jsonGenerator.writeStartArray()
            val iterator = instructions.iterator()
            while (iterator.hasNext()) {
                var element = iterator.next()
                if (element != null) {
                    jsonGenerator.writeString(element)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val kioskRotation = `object`.kioskRotation
        jsonGenerator.writeFieldName("kiosk_rotation")
        jsonGenerator.writeNumber(kioskRotation)

        val met = `object`.met
        jsonGenerator.writeFieldName("met")
        jsonGenerator.writeNumber(met)

        // name is non-null in the model and is written every time, even at its default.
        val name = `object`.name
        jsonGenerator.writeStringField("name", name)
        if (`object`.primaryMuscleGroups != null) {
            var primaryMuscleGroups = `object`.primaryMuscleGroups!!
            jsonGenerator.writeStringField("primary_muscle_groups", primaryMuscleGroups)
        }
        // Same string-list handling as equipment_keys.
        if (`object`.primaryMuscleGroupsKeys != null) {
            var primaryMuscleGroupsKeys = `object`.primaryMuscleGroupsKeys!!
            jsonGenerator.writeFieldName("primary_muscle_groups_keys")
            jsonGenerator.writeStartArray()
            val iterator = primaryMuscleGroupsKeys.iterator()
            while (iterator.hasNext()) {
                var element = iterator.next()
                if (element != null) {
                    jsonGenerator.writeString(element)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val pro = `object`.pro
        jsonGenerator.writeFieldName("pro")
        jsonGenerator.writeNumber(pro)

        val readOnly = `object`.readOnly
        jsonGenerator.writeFieldName("read_only")
        jsonGenerator.writeNumber(readOnly)

        if (`object`.reps != null) {
            var reps = `object`.reps!!
            jsonGenerator.writeFieldName("reps")
            jsonGenerator.writeStartArray()
            val iterator = reps.iterator()
            while (iterator.hasNext()) {
                var element = iterator.next()
                // Null entries are written as JSON null, so reps of [10, null, 8] is written as
                // [10, null, 8] and reads back with 8 still at index 2.
                if (element != null) {
                    jsonGenerator.writeNumber(element)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndArray()
        }
        val restAfterExercise = `object`.restAfterExercise
        jsonGenerator.writeFieldName("rest_after_exercise")
        jsonGenerator.writeNumber(restAfterExercise)

        val restPeriod = `object`.restPeriod
        jsonGenerator.writeFieldName("rest_period")
        jsonGenerator.writeNumber(restPeriod)

        // rest_sets is written only when the list itself is non-null.
        if (`object`.restSets != null) {
            var restSets = `object`.restSets!!
            jsonGenerator.writeFieldName("rest_sets")
            jsonGenerator.writeStartArray()
            val iterator = restSets.iterator()
            while (iterator.hasNext()) {
                var element = iterator.next()
                if (element != null) {
                    // As with reps, null entries are written as JSON null so positions stay aligned.
                    jsonGenerator.writeNumber(element)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndArray()
        }
        val isClass = `object`.isClass
        jsonGenerator.writeFieldName("is_class")
        jsonGenerator.writeNumber(isClass)

        // searchField, like name and urlId, is non-null and written every time under the key
        // searchfield, which parseField reads back.
        val searchField = `object`.searchField
        jsonGenerator.writeStringField("searchfield", searchField)
        if (`object`.secondaryMuscleGroups != null) {
            var secondaryMuscleGroups = `object`.secondaryMuscleGroups!!
            jsonGenerator.writeStringField("secondary_muscle_groups", secondaryMuscleGroups)
        }
        // Same string-list handling as equipment_keys.
        if (`object`.secondaryMuscleGroupsKeys != null) {
            var secondaryMuscleGroupsKeys = `object`.secondaryMuscleGroupsKeys!!
            jsonGenerator.writeFieldName("secondary_muscle_groups_keys")
            jsonGenerator.writeStartArray()
            val iterator = secondaryMuscleGroupsKeys.iterator()
            while (iterator.hasNext()) {
                var element = iterator.next()
                if (element != null) {
                    jsonGenerator.writeString(element)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val standingAnimation = `object`.standingAnimation
        jsonGenerator.writeFieldName("standing_animation")
        jsonGenerator.writeNumber(standingAnimation)

        if (`object`.thumb != null) {
            var thumb = `object`.thumb!!
            jsonGenerator.writeStringField("thumb", thumb)
        }
        if (`object`.thumbFemale != null) {
            var thumbFemale = `object`.thumbFemale!!
            jsonGenerator.writeStringField("thumb_female", thumbFemale)
        }
        // Written as a JSON boolean, which parseField reads back through valueAsBoolean.
        val timeBased = `object`.timeBased
        jsonGenerator.writeFieldName("time_based")
        jsonGenerator.writeBoolean(timeBased)

        // time_reps is written only when the list itself is non-null.
        if (`object`.timeReps != null) {
            var timeReps = `object`.timeReps!!
            jsonGenerator.writeFieldName("time_reps")
            jsonGenerator.writeStartArray()
            val iterator = timeReps.iterator()
            while (iterator.hasNext()) {
                var element = iterator.next()
                if (element != null) {
                    // As with reps, null entries are written as JSON null so positions stay aligned.
                    jsonGenerator.writeNumber(element)
                } else {
                    jsonGenerator.writeNull()
                }
            }
            jsonGenerator.writeEndArray()
        }
        val type = `object`.type
        jsonGenerator.writeFieldName("type")
        jsonGenerator.writeNumber(type)

        // urlId is written unconditionally with writeStringField, which combines the field name
        // and the value in one call.
        val urlId = `object`.urlId
        jsonGenerator.writeStringField("url_id", urlId)
        val usesWeights = `object`.usesWeights
        jsonGenerator.writeFieldName("uses_weights")
        jsonGenerator.writeNumber(usesWeights)

        if (`object`.video != null) {
            var video = `object`.video!!
            jsonGenerator.writeStringField("video", video)
        }
        if (`object`.videoFemale != null) {
            var videoFemale = `object`.videoFemale!!
            jsonGenerator.writeStringField("video_female", videoFemale)
        }
        val yogaExercise = `object`.yogaExercise
        jsonGenerator.writeFieldName("yoga_exercise")
        jsonGenerator.writeNumber(yogaExercise)

        // The YouTube ids, like the other optional strings, are left out when they are null.
        if (`object`.youtubeId != null) {
            var youtubeId = `object`.youtubeId!!
            jsonGenerator.writeStringField("youtube_id", youtubeId)
        }
        if (`object`.youtubeIdFemale != null) {
            var youtubeIdFemale = `object`.youtubeIdFemale!!
            jsonGenerator.writeStringField("youtube_id_female", youtubeIdFemale)
        }

        // Closes the object only if this call opened it, which mirrors the check at the top.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
