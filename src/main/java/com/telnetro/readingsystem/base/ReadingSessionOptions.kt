package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class ReadingSessionOptions(
    /**
     * Token to retrieve the publication from.
     */
    public val publicationToken: String? = null,

    /**
     * Token that is passed along to the publication when getting it.
     */
    public val userToken: String,

    /** The model passed along with the session; left out when null. */
    public val model: String? = null,
) {
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        // Unlike the nullable fields of the transform options, a null publicationToken is left out
        // rather than written as null.
        if (this.publicationToken != null) {
            generator.writeFieldName("publicationToken")
            generator.writeString(publicationToken)
        }
        generator.writeFieldName("userToken")
        generator.writeString(userToken)
        if (model != null) {
            generator.writeFieldName("model")
            generator.writeString(model)
        }
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReadingSessionOptions {
            val publicationTokenNode = node.get("publicationToken")
            // Absent or a present JSON null gives null.
            val publicationToken = if (publicationTokenNode == null || publicationTokenNode.isNull) null else publicationTokenNode.asText()
            // userToken has no default, so a missing field fails the parse with IOException.
            val userTokenNode = node.get("userToken") ?: throw IOException("JsonParser: Property missing when parsing ReadingSessionOptions: 'userToken'")
            val userToken = userTokenNode.asText()
            return ReadingSessionOptions(
                publicationToken = publicationToken,
                userToken = userToken,
                model = node.get("model")?.takeUnless { it.isNull }?.asText(),
            )
        }
    }
}
