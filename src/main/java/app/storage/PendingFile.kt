package app.storage

import java.io.File
import java.io.InputStream

/** A download still to be written: the [file] it goes to, the stream it comes from and its length in bytes. */
class PendingFile(
    val file: File,
    val inputStream: InputStream,
    val length: Long,
)
