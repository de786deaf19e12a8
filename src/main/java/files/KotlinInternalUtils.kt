package files

import okio.FileSystem

/** The file system the disk cache works in, handing on to okio's [FileSystem]. */
class KotlinInternalUtils(@JvmField val fileSystem: FileSystem) {
    /** Whether [file] exists. */
    fun exists(file: ReaderColor): Boolean = fileSystem.exists(file.path)

    /** Deletes [file]; a file that is already gone is no error. */
    fun delete(file: ReaderColor) = fileSystem.delete(file.path, false)
}
