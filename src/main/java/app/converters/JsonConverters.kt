/*
 * Turns Room column values into stored forms and back: Instant to epoch milliseconds and back, and
 * string, Image and Link lists from JSON text through one shared Json. Null Instants and millis
 * stay null.
 */
package app.converters

import androidx.room.TypeConverter
import com.evderio.reader.publication_domain.model.Image
import com.evderio.reader.publication_domain.model.Link
import java.time.Instant
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class JsonConverters {

    /**
     * Unknown keys in stored JSON are skipped instead of failing the decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    @TypeConverter
    fun instantToMillis(value: Instant?): Long? = value?.toEpochMilli()

    @TypeConverter
    fun millisToInstant(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }

    /**
     * listOf("a", "b") is stored as ["a","b"], which decodeStrings reads back.
     */
    @TypeConverter
    fun encodeStrings(value: List<String>): String = json.encodeToString(value)

    @TypeConverter
    fun decodeStrings(value: String): List<String> = json.decodeFromString(value)

    @TypeConverter
    fun parseImages(data: String): List<Image> = json.decodeFromString(data)

    @TypeConverter
    fun parseLinks(data: String): List<Link> = json.decodeFromString(data)

    /** The Instant conversions, for callers that use them without an instance. */
    companion object {
        // Same results as the instance methods; toEpochMilli drops sub-millisecond precision.
        fun instantToMillis(value: Instant?): Long? = value?.toEpochMilli()

        fun millisToInstant(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }
    }
}
