package files

import java.io.File
import java.io.IOException

object DirectoryUtils {
    /** Returns [dir] as a canonical path after making sure it exists as a directory, creating it if needed. */
    @JvmStatic
    fun verifyDir(dir: File): File {
        var cause: IOException? = null
        try {
            val canonical = dir.canonicalFile
            if (canonical.isDirectory || canonical.mkdirs()) {
                return canonical
            }
        } catch (e: IOException) {
            cause = e
        }
        throw IllegalStateException("Cannot create or access directory at $dir", cause)
    }
}
