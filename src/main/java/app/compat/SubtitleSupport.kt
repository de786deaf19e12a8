/*
 * Holds several unrelated behaviours behind one class, with the constructor value only choosing
 * the label that toString reports. For subtitles, supportsFormat, getCueReplacementBehavior and
 * create each switch on the same nine sample MIME types, so a format accepted by one is handled by
 * the others. copyToDirectory writes a connection stream to a randomly named file through
 * saveStream and copyToFile, turning IO and security exceptions into a Failure outcome.
 * applyCurrentChapter locates the chapter for a reading position with findCurrentChapter and
 * resolveItem, then rebuilds the chapter tree with selection flags through markSelection or
 * resetSelection.
 */
package app.compat

import androidx.media3.common.Format
import app.chapters.Chapter
import app.chapters.ChapterMatch
import app.errors.IoFailure
import app.errors.SecurityFailure
import app.fetch.ConnectionInputStream
import app.locator.ReadingPosition
import app.logging.LoggerHolder
import app.result.Failure
import app.result.Outcome
import app.result.Success
import app.result.failure
import app.storage.PendingFile
import com.telnetro.readingsystem.base.ReaderPublication
import dm.g1_2
import dm.k1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import s2.w1_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.q

// One instance per behaviour; [kind] selects what toString reports.
class SubtitleSupport(
    @JvmField val kind: Int,
) : dm.c_2, h0.f_2, zj.g_2, s5.c_2, q7.h_2, s2.n_2, u8.h_2, zk.x0_2 {

    /**
     * Returns null for every route and response.
     */
    override fun a(route: k1_2?, response: g1_2): androidx.appcompat.widget.w_2? = null

    /**
     * Builds a new framework SQLite factory on each call and hands the configuration straight to
     * it.
     */
    override fun create(configuration: u8.g_2): u8.i_2 =
        androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(configuration)

    /**
     * Only joins paths and creates nothing on disk, e.g. root "/data", folder "subs", name "a.srt"
     * gives "/data/subs/a.srt".
     */
    suspend fun resolvePath(root: String, name: String, folder: String): String = withContext(Dispatchers.IO) {
        File(File(root, folder), name).absolutePath
    }

    // Uses the same factor for both axes, packed as two raw float bits.
    override fun f(src: Long, dst: Long): Long {
        val scale = w1_2.c(src, dst)
        // The mask stops sign extension when the float's sign bit is set, which would otherwise
        // overwrite the high half; a scale of 1.0f (bits 0x3F800000) packs to 0x3F8000003F800000.
        return (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
    }

    internal suspend fun copyToDirectory(
        pubdir: File,
        stream: ConnectionInputStream,
        length: Long,
        progress: (Float) -> Unit,
    ): Outcome<File> {
        // A random UUID name keeps repeated copies into the same folder from colliding; the file
        // gets no extension.
        val dest = File(pubdir, UUID.randomUUID().toString())
        val destStream = PendingFile(dest, stream, length)

        // Only IOException and SecurityException come back as Failure; any other exception from
        // the copy propagates to the caller.
        val destCopyResult = saveStream(destStream, progress)

        return when(destCopyResult) {
            is Success -> {
                Success(dest)
            }
            is Failure -> {
                Outcome.failure(destCopyResult.error)
            }
        }
    }

    /**
     * Emits START once and completes, so sharing begins at once whatever the subscriber count.
     */
    override fun command(subscriptionCount: kotlinx.coroutines.flow.StateFlow<Int>): kotlinx.coroutines.flow.Flow<kotlinx.coroutines.flow.SharingCommand> =
        kotlinx.coroutines.flow.flowOf(kotlinx.coroutines.flow.SharingCommand.START)

    // Picks the last top-level chapter that starts before or contains the position, then descends into it.
    suspend fun findCurrentChapter(
        chapters: List<Chapter>,
        position: ReadingPosition,
        publication: ReaderPublication,
    ): ChapterMatch? {
        var current: Chapter? = null
        // Every chapter is checked and a later match overwrites an earlier one, so the last
        // qualifying chapter wins; a missing locator or a failed lookup skips the chapter, and a
        // failed comparison counts as false.
        for (chapter in chapters) {
            val item = chapter.locator ?: continue
            val location = publication.fetchContentLocation(item).getOrNull() ?: continue
            val isBefore = location.isBefore(position).getOrNull() == true
            val intersects = location.intersects(position).getOrNull() == true
            if (isBefore || intersects) {
                current = chapter
            }
        }
        if (current == null) return null
        // When no sub-chapter qualifies, the top-level chapter is returned with a path holding
        // only its own title.
        return resolveItem(current, position, listOf(current.title), publication)
            ?: ChapterMatch(current, listOf(current.title))
    }

    /**
     * This handles the same nine MIME types as supportsFormat and create. Any other type throws, so adding a format
     * means updating all three.
     */
    override fun getCueReplacementBehavior(format: Format): Int {
        // A null sample MIME type matches no branch and throws with "null" in the message.
        val mimeType = format.sampleMimeType
        return when (mimeType) {
            "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> 2
            "text/vtt" -> 1
            "application/x-quicktime-tx3g" -> 2
            "text/x-ssa" -> 1
            "application/vobsub" -> 2
            "application/x-subrip", "application/ttml+xml" -> 1
            else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        }
    }

    // Descends into sub-chapters to find the deepest one that starts before or contains the position.
    suspend fun resolveItem(
        chapter: Chapter,
        search: ReadingPosition,
        path: List<String>,
        publication: ReaderPublication,
    ): ChapterMatch? {
        // A leaf returns null so the caller keeps its own match as the deepest one.
        if (chapter.listSybChapters.isEmpty()) return null

        // The fold keeps the last qualifying child: if A and B of children A, B, C start before
        // the position, B is chosen and then searched in turn, falling back to B when nothing
        // below it qualifies.
        return chapter.listSybChapters.fold(null as ChapterMatch?) { closest, navItem ->
            val locator = navItem.locator ?: return@fold closest
            val currentPath = path + navItem.title

            val before = publication.fetchContentLocation(locator).getOrNull() ?: return@fold closest
            val isBefore = before.isBefore(search).getOrNull() == true
            val intersects = before.intersects(search).getOrNull() == true

            ChapterMatch(navItem, currentPath).takeIf { isBefore || intersects } ?: closest
        }?.let { match -> resolveItem(match.chapter, search, match.path, publication) ?: match }
    }

    suspend fun saveStream(
        stream: PendingFile,
        progress: (Float) -> Unit,
    ): Outcome<Unit> = try {
        // Passes the pending file's target, source and expected length straight through; progress
        // is reported from inside the copy.
        copyToFile(stream.file, stream.inputStream, stream.length, progress)

        Success(Unit)
    } catch (e: IOException) {
        Failure(IoFailure(e))
    } catch (e: SecurityException) {
        Failure(SecurityFailure(e))
    }

    suspend fun copyToFile(file: File, inputStream: InputStream, length: Long, progress: (Float) -> Unit) {
        // checkNotNull throws IllegalStateException for a file with no parent, which saveStream
        // does not catch.
        checkNotNull(file.parentFile).mkdirs()
        file.createNewFile()
        try {
            // Blocking reads and writes run on the IO dispatcher, so the progress callback is
            // invoked there too.
            withContext(Dispatchers.IO) {
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var copied = 0L
                    var read = inputStream.read(buffer)
                    // read returns -1 only at end of stream; a zero-byte read just loops again.
                    while (read >= 0) {
                        output.write(buffer, 0, read)
                        copied += read
                        // Progress is only reported for a known positive length, e.g. 3000 of
                        // 12000 bytes gives 0.25.
                        if (length > 0) {
                            progress(copied.toFloat() / length)
                        }
                        read = inputStream.read(buffer)
                    }
                }
            }
        } catch (e: Exception) {
            // A partially written file is removed before the failure is passed on.
            try {
                file.delete()
            } catch (deleteException: Exception) {
                LoggerHolder.instance.error(deleteException)
            }
            // The original exception is rethrown, cancellation included, while a failure to delete
            // is only logged.
            throw e
        }
    }

    suspend fun applyCurrentChapter(
        chapters: List<Chapter>,
        position: ReadingPosition?,
        publication: ReaderPublication?,
    ): List<Chapter> {
        // Without a position or publication no chapter can be matched, so every selection flag in
        // the tree is cleared.
        if (position == null || publication == null) {
            return chapters.map { resetSelection(it) }
        }
        // A null match from findCurrentChapter also ends up clearing every flag inside
        // markSelection.
        return markSelection(chapters, findCurrentChapter(chapters, position, publication))
    }

    override fun r3.d_2.arrange(totalSize: Int, sizes: IntArray, layoutDirection: r3.t_2, outPositions: IntArray) {
        // totalSize and layoutDirection are ignored; only the sizes and output positions are
        // passed on.
        h0.j_2.b(sizes, outPositions, false)
    }

    /**
     * Any kind other than 6, 16 or 21 falls back to the default object string.
     */
    override fun toString(): String = when (kind) {
        6 -> "AbsoluteArrangement#Left"
        16 -> "CompositionErrorContext"
        21 -> "SharingStarted.Eagerly"
        else -> super.toString()
    }

    /**
     * Callers should check supportsFormat first, since an unlisted type throws; initialization
     * data is passed only to the parsers that take it.
     */
    override fun create(format: Format): q7.i_2 {
        val mimeType = format.sampleMimeType
        val initializationData = format.initializationData
        return when (mimeType) {
            "application/dvbsubs" -> androidx.media3.extractor.text.dvb.DvbParser(initializationData)
            "application/pgs" -> androidx.media3.extractor.text.pgs.PgsParser()
            "application/x-mp4-vtt" -> androidx.media3.extractor.text.webvtt.Mp4WebvttParser()
            "text/vtt" -> androidx.media3.extractor.text.webvtt.WebvttParser()
            "application/x-quicktime-tx3g" -> androidx.media3.extractor.text.tx3g.Tx3gParser(initializationData)
            "text/x-ssa" -> androidx.media3.extractor.text.ssa.SsaParser(initializationData)
            "application/vobsub" -> a5.q(initializationData)
            "application/x-subrip" -> androidx.media3.extractor.text.subrip.SubripParser()
            "application/ttml+xml" -> androidx.media3.extractor.text.ttml.TtmlParser()
            else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        }
    }

    override fun supportsFormat(format: Format): Boolean {
        // A null MIME type compares unequal to every entry, so it is reported as unsupported.
        val mimeType = format.sampleMimeType
        return mimeType == "text/x-ssa" || mimeType == "text/vtt" ||
            mimeType == "application/x-mp4-vtt" || mimeType == "application/x-subrip" ||
            mimeType == "application/x-quicktime-tx3g" || mimeType == "application/pgs" ||
            mimeType == "application/vobsub" || mimeType == "application/dvbsubs" ||
            mimeType == "application/ttml+xml"
    }

    companion object {
        /**
         * Recurses through the whole subtree, so the copy has every level deselected.
         */
        @JvmStatic
        fun resetSelection(chapter: Chapter): Chapter =
            chapter.copy(
                isSelected = false,
                listSybChapters = chapter.listSybChapters.map { resetSelection(it) },
            )

        // Marks the matched chapter as current and expands only the branches on its path.
        @JvmStatic
        fun markSelection(chapters: List<Chapter>, match: ChapterMatch?): List<Chapter> {
            if (match == null) {
                return chapters.map { resetSelection(it) }
            }
            return chapters.map { chapter ->
                val onPath = match.path.contains(chapter.title)
                val isCurrent = chapter.title == match.chapter.title
                val children = if (onPath) {
                    markSelection(chapter.listSybChapters, match)
                } else {
                    chapter.listSybChapters.map { resetSelection(it) }
                }
                // Chapters on the path are rebuilt recursively, while every other branch is fully
                // deselected.
                chapter.copy(isSelected = isCurrent, listSybChapters = children)
            }
        }
    }
}
