/*
 * Exposes a local file as a Resource. Whole reads use File.readBytes, while range reads share one
 * lazily opened RandomAccessFile and lock on it, so that setting the channel position and reading
 * stay together under concurrent calls. Properties carry only the file name, and metadata returns
 * the file length, computed once. An open failure is kept inside the lazy Try and rethrown on each
 * access. close releases the RandomAccessFile only if a range read opened it, and does so in a
 * fire-and-forget coroutine.
 */
package app.resource

import app.resource.core.Resource
import app.resource.core.ResourceProperties
import app.resource.core.ResourcePropertiesBuilder
import app.resource.core.setFileName
import app.util.checkRangeSize
import app.util.coerceNonNegative
import app.util.readBytesWithLimit
import app.util.toAbsoluteUrl
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.Channels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.readium.r2.shared.util.AbsoluteUrl
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.getOrThrow

/**
 * [Resource] implementation to access a [file].
 */
class FileResource(
    private val file: File
) : Resource {

    override val absoluteUrl: AbsoluteUrl? =
        file.toAbsoluteUrl()

    override suspend fun read(range: LongRange?): Try<ByteArray, Resource.Exception> =
        withContext(Dispatchers.IO) {
            try {
                Try.success(
                    if (range == null) {
                        file.readBytes()
                    } else {
                        range.coerceNonNegative().let { longRange ->
                            longRange.checkRangeSize()
                            // An empty range such as 10..9 returns an empty array without opening
                            // the file.
                            if (longRange.isEmpty()) {
                                return@withContext Try.success(
                                    ByteArray(0)
                                )
                            }
                            // getOrThrow rethrows a stored FileNotFoundException, which the catch
                            // below turns into NotFound.
                            randomAccessFile.value.getOrThrow().run {
                                // The channel position is shared by every reader of this
                                // RandomAccessFile, so position and read must happen under one
                                // lock.
                                synchronized(this) {
                                (this).channel.position(longRange.first)
                                val stream = Channels.newInputStream(channel)
                                // The range is inclusive, so 100..199 gives a limit of 100 bytes.
                                stream.readBytesWithLimit(
                                    limit = longRange.last - longRange.first + 1
                                )
                                }
                            }
                        }
                    }
                )
            } catch (e: FileNotFoundException) {
                // This catch must stay before the IOException catch, because FileNotFoundException
                // is a subclass of it.
                Try.failure(Resource.Exception.NotFound(e))
            } catch (e: IOException) {
                Try.failure(Resource.Exception.Other(e))
            }
        }

    override suspend fun load(): Try<ResourceProperties, Resource.Exception> =
        Try.success(zipSource)

    override suspend fun metadata(): Try<Long, Resource.Exception> =
        withContext(Dispatchers.IO) {
            // The length is taken on the first call and cached, so later changes to the file are
            // not reflected.
            Try.success(lazySource.value)
        }

    override fun close() {
        // This check avoids opening the file only to close it.
        if (randomAccessFile.isInitialized())
            GlobalScope.launch {
                try {
                    randomAccessFile.value.getOrThrow().close()
                } catch (e: IOException) {
                    // Failures while closing are ignored.
                }
            }
    }

    private val randomAccessFile: Lazy<Try<RandomAccessFile, FileNotFoundException>> = lazy {
        try {
            Try.success(RandomAccessFile(file, "r"))
        } catch (e: FileNotFoundException) {
            Try.failure(e)
        }
    }

    private val zipSource =
        ResourceProperties(
            ResourcePropertiesBuilder().apply { setFileName(file.name) }
        )

    private val lazySource = lazy { file.length() }

    override fun toString(): String =
        "${this::class.java.simpleName}(${file.path})"

    companion object {
        /** Reads [range] (end exclusive) of [resource]'s file; an open failure is rethrown. */
        @JvmStatic
        fun readRange(resource: FileResource, range: app.io.ByteRange): ByteArray {
            // A zero or negative length returns at once without opening the file.
            if (range.length <= 0L) return ByteArray(0)
            val file = resource.randomAccessFile.value.getOrThrow()
            // This takes the same lock as read, so the two paths cannot move the shared channel
            // position under each other.
            synchronized(file) {
                file.channel.position(range.start)
                return Channels.newInputStream(file.channel).readBytesWithLimit(range.length)
            }
        }
    }
}
