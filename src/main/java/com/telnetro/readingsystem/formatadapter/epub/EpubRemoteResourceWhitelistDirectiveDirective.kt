package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Directive of a remote resource whitelist entry. Travels over the native bridge as its string value.
 */
public enum class EpubRemoteResourceWhitelistDirectiveDirective(@JvmField public val a: String) {

    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(a)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: JsonNode): EpubRemoteResourceWhitelistDirectiveDirective =
            entries.firstOrNull { it.a == node.asText() }
                ?: throw IOException("JsonParser: Unexpected enum value for EpubRemoteResourceWhitelistDirectiveDirective: '${node}'")
    }
}
