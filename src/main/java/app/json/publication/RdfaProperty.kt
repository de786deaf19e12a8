/*
 * Pairs a name with an optional namespace; writeJson adds both fields to a caller-opened object
 * and writes an absent namespace as JSON null.
 */
package app.json.publication

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

data class RdfaProperty(val name: String, val namespace: String?) {

    @Throws(IOException::class)
    fun writeJson(gen: JsonGenerator) {
        gen.writeFieldName("name")
        gen.writeString(name)

        if (namespace != null) {
            gen.writeFieldName("namespace")
            gen.writeString(namespace)
        } else {
            gen.writeNullField("namespace")
        }
    }
}
