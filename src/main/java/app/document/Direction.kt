package app.document

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

/**
 * The axis along which a renderer lays out and scrolls its pages.
 */
enum class Direction(@JvmField val value: String) {
    X("X"),
    Y("Y"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /** Each axis by its wire value. */
        @JvmField
        val BY_NAME: Lazy<Map<String, Direction>> = lazy { entries.associateBy { it.value } }
    }
}
