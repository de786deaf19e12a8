package container

import app.document.SourceBytes

/** Where a publication's LCP licence is kept: it is read from there, and a licence is written there. */
interface OpenOptions {
    /** The bytes of the licence kept here. */
    fun read(): ByteArray

    /** Writes the licence [source] here, in place of any licence kept before. */
    fun bind(source: SourceBytes)
}
