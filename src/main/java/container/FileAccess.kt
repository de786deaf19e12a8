package container

import app.document.SourceBytes
import java.io.File

/** A licence kept as a licence document file of its own ([file], a .lcpl). */
class FileAccess(private val file: File) : OpenOptions {
    override fun read(): ByteArray = file.readBytes()

    override fun bind(source: SourceBytes) = file.writeBytes(source.bytes)
}
