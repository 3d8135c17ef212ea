/*
 * Converts group members to and from JSON with Moshi, passing each field's value to an Int, String
 * or Boolean adapter taken from the given Moshi instance. Reading walks the object key by key and
 * matches names against a fixed option list. It skips unknown keys and builds the model only after
 * the object closes, so a missing or null field fails with an error naming it. Writing emits all
 * four keys in a fixed order and rejects a null value.
 */
package velrato.android.common.domain.api.groupmember.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupMemberJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupMemberJsonModel>() {

    /**
     * Indexes 0 to 3 follow this order and must stay in step with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id",
            "user_displayname",
            "user_avatar",
            "is_online")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "user_id")

    /**
     * Reads and writes both the display name and the avatar.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "user_displayname")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "is_online")

    override fun fromJson(reader: JsonReader): GroupMemberJsonModel {
        // Each field starts null so that a key absent from the JSON can be detected when the model
        // is built.
        var user_id: Int? = null
        var user_displayname: String? = null
        var user_avatar: String? = null
        var is_online: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, before the missing-property checks below are
                // reached.
                0 -> user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id",
                        "user_id",
                        reader)
                1 -> user_displayname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user_displayname", "user_displayname", reader)
                2 -> user_avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user_avatar", "user_avatar", reader)
                3 -> is_online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_online",
                        "is_online", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"user_id":5} alone sets user_id, then fails on user_displayname, the first
        // unset property checked.
        return GroupMemberJsonModel(
                user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
                user_displayname = user_displayname ?: throw
        Util.missingProperty("user_displayname", "user_displayname", reader),
                user_avatar = user_avatar ?: throw Util.missingProperty("user_avatar", "user_avatar",
                        reader),
                is_online = is_online ?: throw Util.missingProperty("is_online", "is_online", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupMemberJsonModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.user_id)
        writer.name("user_displayname")
        stringAdapter.toJson(writer, value.user_displayname)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.user_avatar)
        writer.name("is_online")
        booleanAdapter.toJson(writer, value.is_online)
        writer.endObject()
    }

    /**
     * Names the adapter after its model; 42 only sets the builder's starting capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GroupMemberJsonModel").append(')')
    }
}
