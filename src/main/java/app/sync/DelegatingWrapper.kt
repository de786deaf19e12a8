package app.sync

import java.net.URI

/** The remote end of a replicator: the URI of a Sync Gateway database, e.g. "wss://host/db". */
class DelegatingWrapper(@JvmField val delegate: URI) {
    override fun toString(): String = "URLEndpoint{url=$delegate}"
}
