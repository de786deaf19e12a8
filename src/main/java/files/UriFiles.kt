package files

import android.net.Uri
import java.io.File

/** The file this file URI (or bare path) points to; any other scheme throws IllegalArgumentException. */
fun Uri.uriToFileOrThrow(): File {
    require(scheme == null || scheme == "file") { "Uri $this does not point to a file" }
    return File(requireNotNull(path) { "Uri $this has no path" })
}
