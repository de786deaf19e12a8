package yo

import app.result.Failure
import app.result.Outcome
import app.result.Success
import app.source.ChunkSource
import java.io.IOException
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import opener.ZipEntryResource

/**
 * A resource of a publication's package (a [ZipEntryResource] of its container) as the reading
 * engine reads it: [fetch] gives its size in bytes, or a failure when the package can't be read.
 */
class q(private val resource: Any) : ChunkSource {
    override suspend fun fetch(): Outcome<Long> = withContext(Dispatchers.IO) {
        val entry = resource as ZipEntryResource
        try {
            val size = ZipFile(entry.file).use { zip ->
                zip.getEntry(entry.path)?.size ?: throw IOException("No entry ${entry.path} in ${entry.file.name}")
            }
            // A stored size of -1 means the package does not record it: the entry is read to count it.
            Success(if (size >= 0) size else entry.read().size.toLong())
        } catch (e: IOException) {
            Failure(mo.t_2(e))
        }
    }

    override suspend fun read(range: LongRange): Outcome<ByteArray> = withContext(Dispatchers.IO) {
        val entry = resource as ZipEntryResource
        try {
            val bytes = ZipFile(entry.file).use { zip ->
                val zipEntry = zip.getEntry(entry.path) ?: throw IOException("No entry ${entry.path} in ${entry.file.name}")
                zip.getInputStream(zipEntry).use { input ->
                    var skipped = 0L
                    while (skipped < range.first) {
                        val n = input.skip(range.first - skipped)
                        if (n <= 0) break
                        skipped += n
                    }
                    val out = ByteArray((range.last - range.first + 1).coerceAtLeast(0).toInt())
                    var read = 0
                    while (read < out.size) {
                        val n = input.read(out, read, out.size - read)
                        if (n < 0) break
                        read += n
                    }
                    out.copyOf(read)
                }
            }
            Success(bytes)
        } catch (e: IOException) {
            Failure(mo.t_2(e))
        }
    }
}
