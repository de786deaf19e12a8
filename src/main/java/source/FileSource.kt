package source

import java.io.File

/** Where an asset is retrieved from: a [file] on this device. */
class FileSource(val file: File)
