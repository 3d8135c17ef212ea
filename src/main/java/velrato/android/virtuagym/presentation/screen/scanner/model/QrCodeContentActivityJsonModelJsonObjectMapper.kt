/*
 * Reads and writes QrCodeContentActivityJsonModel with Jackson's streaming parser and generator
 * under LoganSquare's JsonMapper contract. parse walks the tokens of one JSON object and hands
 * each key, with the parser placed on its value, to parseField. After each field it skips any
 * nested structure that parseField left unread. parseField matches the key against the nine short
 * names and fills the matching field, turning JSON null into Kotlin null. serialize writes the
 * same keys back and leaves out every field that is null.
 */
package velrato.android.virtuagym.presentation.screen.scanner.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import app.db.sql.CommonUtils

class `QrCodeContentActivityJsonModel$$JsonObjectMapper` : JsonMapper<QrCodeContentActivityJsonModel>() {
    override fun parse(parser: JsonParser): QrCodeContentActivityJsonModel? {
        val instance = QrCodeContentActivityJsonModel()
        // A fresh parser has no current token yet, so it is advanced once; a parser already placed
        // on a token is used as it stands.
        if (parser.getCurrentToken() == null) parser.nextToken()
        // Anything but an object start gives null; skipChildren moves past an array value so the
        // caller's parser stays in step.
        if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            // Moves from the FIELD_NAME token to its value, which parseField reads as the current
            // token.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // For an unknown key whose value is an object or array, this jumps to its matching end
            // so the next step lands on a field name; after scalars or fully read arrays it does
            // nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: QrCodeContentActivityJsonModel, fieldName: String, parser: JsonParser) {
        if ("cal" == fieldName) {
            // getValueAsInt does not fail on a value that is not a number: a string such as "abc"
            // becomes 0, not null.
            instance.calories = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
        } else if ("dis" == fieldName) {
            // The number is read as a double and narrowed, so 3.14159265 is stored as about
            // 3.1415927.
            instance.distance = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsDouble().toFloat() else null
        } else if ("dis_u" == fieldName) {
            // A JSON null gives the null default, and so does an object or array; a number comes
            // back as its text, e.g. 5 becomes "5".
            instance.distanceUnit = parser.getValueAsString(null)
        } else if ("dur" == fieldName) {
            instance.duration = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsLong() else null
        } else if ("id" == fieldName) {
            instance.id = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsLong() else null
        } else if ("sts" == fieldName) {
            // Any value that is not an array, JSON null included, sets the list to null instead of
            // failing.
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Int?>()
                // Reads element tokens until END_ARRAY, so [1, null, 3] becomes the list 1, null,
                // 3.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(if (parser.getCurrentToken() === JsonToken.VALUE_NULL) null else parser.getValueAsInt())
                }
                instance.statuses = collection
            } else {
                instance.statuses = null
            }
        } else if ("sts_t" == fieldName) {
            instance.statusType = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
        } else if ("wei" == fieldName) {
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = ArrayList<Int?>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(if (parser.getCurrentToken() === JsonToken.VALUE_NULL) null else parser.getValueAsInt())
                }
                instance.weights = collection
            } else {
                instance.weights = null
            }
        } else if ("wei_u" == fieldName) {
            instance.weightUnit = parser.getValueAsString(null)
        }
    }

    /**
     * Passing writeStartAndEnd as false lets a caller write these fields into an object it has
     * already opened.
     */
    override fun serialize(instance: QrCodeContentActivityJsonModel, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (instance.calories != null) {
            generator.writeFieldName("cal")
            generator.writeNumber(instance.calories!!)
        }
        if (instance.distance != null) {
            generator.writeFieldName("dis")
            generator.writeNumber(instance.distance!!)
        }
        if (instance.distanceUnit != null) {
            generator.writeStringField("dis_u", instance.distanceUnit)
        }
        if (instance.duration != null) {
            generator.writeFieldName("dur")
            generator.writeNumber(instance.duration!!)
        }
        if (instance.id != null) {
            generator.writeFieldName("id")
            generator.writeNumber(instance.id!!)
        }
        val statuses_list = instance.statuses
        if (statuses_list != null) {
            // The array written under "sts" is closed by the writeEndArray after the loop.
            val iterator_statuses = CommonUtils.writeFieldAndIterate(generator, "sts", statuses_list)
            while (iterator_statuses.hasNext()) {
                val statuses_elem = iterator_statuses.next()
                // Null elements are written as nothing, so the list 1, null, 3 goes out as [1,3].
                statuses_elem?.let { generator.writeNumber(it) }
            }
            generator.writeEndArray()
        }
        if (instance.statusType != null) {
            generator.writeFieldName("sts_t")
            generator.writeNumber(instance.statusType!!)
        }
        val weights_list = instance.weights
        if (weights_list != null) {
            val iterator_weights = CommonUtils.writeFieldAndIterate(generator, "wei", weights_list)
            while (iterator_weights.hasNext()) {
                val weights_elem = iterator_weights.next()
                // As for statuses, null weights are left out of the written array.
                weights_elem?.let { generator.writeNumber(it) }
            }
            generator.writeEndArray()
        }
        if (instance.weightUnit != null) {
            generator.writeStringField("wei_u", instance.weightUnit)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
