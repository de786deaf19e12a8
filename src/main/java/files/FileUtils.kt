package files

import java.io.File

object FileUtils {
    /** Deletes [file] and, when it is a directory, everything in it; false when something could not be deleted. */
    @JvmStatic
    fun deleteRecursive(file: File): Boolean = file.deleteRecursively()
}
