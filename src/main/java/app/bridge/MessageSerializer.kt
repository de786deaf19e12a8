/*
 * Turns a NativeBridgeMessage into JSON text: serialize opens a root object and passes the
 * generator to message.serialize. objectMapper reads JSON and ignores unknown properties.
 */
package app.bridge

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.StringWriter

object MessageSerializer {
    @JvmField
    val jsonFactory = JsonFactory()

    @JvmField
    val objectMapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    @JvmStatic
    fun serialize(message: NativeBridgeMessage): String {
        val StringWriter = StringWriter()
        val jsonGenerator = jsonFactory.createGenerator(StringWriter)
        jsonGenerator.writeStartObject()
        message.serialize(jsonGenerator)
        // Closing flushes buffered output into the writer before toString reads it.
        jsonGenerator.close()
        return StringWriter.toString()
    }
}
