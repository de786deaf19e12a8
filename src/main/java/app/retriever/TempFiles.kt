package app.retriever

import app.compat.SubtitleSupport
import app.resource.ResourceFailure
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import result.DecryptResult
import result.Failure
import result.Success

/**
 * Copies [stream] into a new file with a random name in [directory], closing the stream after,
 * and reports the bytes copied so far to [progress] when [length] is known. A failed copy leaves
 * no file behind and gives the failure.
 */
suspend fun SubtitleSupport.writeToTempFile(
    directory: File,
    stream: InputStream,
    length: Long,
    progress: (Long) -> Unit,
): DecryptResult<File, ResourceFailure> {
    val file = File(directory, UUID.randomUUID().toString())
    return try {
        stream.use { copyToFile(file, it, length) { fraction -> progress((fraction * length).toLong()) } }
        Success(file)
    } catch (e: IOException) {
        file.delete()
        Failure(ResourceFailure("The download could not be written to storage.", e))
    } catch (e: SecurityException) {
        file.delete()
        Failure(ResourceFailure("The app may not write the download to storage.", e))
    }
}
