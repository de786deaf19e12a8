package android.support.v4.media.session

import app.bridge.MessageSerializer
import app.locator.SimpleLocatorData
import java.io.StringWriter

/** Writes a reading position as the JSON that UriUtils.toLocatorData reads back: its sourceUrl and selectors. */
object LocatorJson {
    @JvmStatic
    fun serialize(locator: SimpleLocatorData): String {
        val writer = StringWriter()
        MessageSerializer.objectMapper.factory.createGenerator(writer).use { generator ->
            generator.writeStartObject()
            locator.writeJson(generator)
            generator.writeEndObject()
        }
        return writer.toString()
    }
}
