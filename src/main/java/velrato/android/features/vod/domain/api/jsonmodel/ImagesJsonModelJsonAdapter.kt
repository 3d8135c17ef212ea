/*
 * Reads and writes ImagesJsonModel as a JSON object with a single "Thumb" key, skipping any other
 * key. fromJson does not call the primary constructor. It calls the reflected default-argument
 * constructor with a bit mask that marks which parameters were read, so an absent Thumb becomes
 * the declared default.
 */
package velrato.android.features.vod.domain.api.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImagesJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImagesJsonModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Thumb")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Thumb")
    @Volatile
    private var constructorRef: Constructor<ImagesJsonModel>? = null
    override fun fromJson(reader: JsonReader): ImagesJsonModel {
        var Thumb: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    Thumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Thumb", "Thumb",
                            reader)
                    // Clearing bit 0 marks Thumb as supplied: -1 becomes -2. If the key never
                    // appears, the mask stays -1 and the constructor uses the default thumb.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up once and cached in the volatile field; two first calls at
        // the same time would both store the same constructor.
        val localConstructor: Constructor<ImagesJsonModel>? = this.constructorRef
                ?: ImagesJsonModel::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor!!.newInstance(Thumb, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ImagesJsonModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Thumb")
        stringAdapter.toJson(writer, value.thumb)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImagesJsonModel)"
}
