package protocol

import headers.ExtensionHeader

/** Decides on the WebSocket extensions a connection is offered. */
interface ExtensionHandler {
    /** Whether the extension the peer asked for in [header] is taken. */
    fun acceptExtension(header: ExtensionHeader): Boolean

    /** Whether the extension [header] is agreed on for [offer]. */
    fun negotiateExtension(offer: Int, header: String): Boolean
}
