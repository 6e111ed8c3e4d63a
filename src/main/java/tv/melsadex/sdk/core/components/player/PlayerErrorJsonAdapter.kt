/*
 * Converts PlayerError to and from a JSON object with the fields id and message. Keys may come in
 * any order, because each name is matched to an index and its value is delegated to an Int or
 * String adapter taken from the Moshi instance. Unknown keys are skipped. A JSON null or a missing
 * field makes parsing fail.
 */
package tv.melsadex.sdk.core.components.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerErrorJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerError>() {

    /**
     * Index 0 is id and index 1 is message, matching the branches in fromJson; reordering these
     * names would swap which variable receives each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PlayerError").append(')')
    }

    override fun fromJson(reader: JsonReader): PlayerError {
        var id: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, separate from the missing-property
                // error raised after the loop; a repeated key overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> message =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)

                -1 -> {
                    // Both the unknown name and its value must be consumed so that the reader
                    // stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayerError(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * Null cannot be written directly; the exception message points callers to nullSafe wrapping.
     */
    override fun toJson(writer: JsonWriter, value_: PlayerError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
