/*
 * Copies a downloaded stream into a publication directory under a random name, and works out which
 * chapter of a table of contents holds a reading position. copyToDirectory wraps the stream in a
 * PendingFile and hands it to saveStream, which turns an IOException or SecurityException from
 * copyToFile into a Failure. applyCurrentChapter calls findCurrentChapter, which descends through
 * resolveItem. markSelection then rebuilds the chapter tree with the match selected and only its
 * path expanded. No state is kept between calls besides kind.
 */
package app.compat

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.UUID

// One instance per behaviour; [kind] selects what toString reports.
// This build constructs kind 0 only (the publication retriever's file copier), which reports the default
// toString; the library behaviours of the other kinds are not in this build.
class SubtitleSupport(
    @JvmField val kind: Int,
) {

    /**
     * The join runs on the IO dispatcher, with folder under root and name under folder, e.g.
     * ("/data", "a.epub", "books") gives "/data/books/a.epub".
     */
    suspend fun resolvePath(root: String, name: String, folder: String): String = withContext(Dispatchers.IO) {
        File(File(root, folder), name).absolutePath
    }

    internal suspend fun copyToDirectory(
        pubdir: File,
        stream: ConnectionInputStream,
        length: Long,
        progress: (Float) -> Unit,
    ): Outcome<File> {
        // A random UUID name keeps several copies into the same directory from choosing the same
        // file.
        val dest = File(pubdir, UUID.randomUUID().toString())
        val destStream = PendingFile(dest, stream, length)

        val destCopyResult = saveStream(destStream, progress)

        // Only the error of a Failure is carried over; on success the result is the destination
        // file rather than saveStream's Unit.
        return when(destCopyResult) {
            is Success -> {
                Success(dest)
            }
            is Failure -> {
                Outcome.failure(destCopyResult.error)
            }
        }
    }

    // Picks the last top-level chapter that starts before or contains the position, then descends into it.
    suspend fun findCurrentChapter(
        chapters: List<Chapter>,
        position: ReadingPosition,
        publication: ReaderPublication,
    ): ChapterMatch? {
        // current is overwritten on each match, so the last chapter in list order that starts
        // before or contains the position wins, not the first.
        var current: Chapter? = null
        for (chapter in chapters) {
            val item = chapter.locator ?: continue
            // A chapter without a locator, or whose location can't be fetched, is skipped instead
            // of ending the search; a failed isBefore or intersects check counts as false.
            val location = publication.fetchContentLocation(item).getOrNull() ?: continue
            val isBefore = location.isBefore(position).getOrNull() == true
            val intersects = location.intersects(position).getOrNull() == true
            if (isBefore || intersects) {
                current = chapter
            }
        }
        if (current == null) return null
        // The top-level title starts the path that markSelection uses to expand branches; when no
        // sub-chapter matches, the chapter itself is the match.
        return resolveItem(current, position, listOf(current.title), publication)
            ?: ChapterMatch(current, listOf(current.title))
    }

    // Descends into sub-chapters to find the deepest one that starts before or contains the position.
    suspend fun resolveItem(
        chapter: Chapter,
        search: ReadingPosition,
        path: List<String>,
        publication: ReaderPublication,
    ): ChapterMatch? {
        // A leaf gives null, so the caller keeps its own match; this ends the recursion.
        if (chapter.listSybChapters.isEmpty()) return null

        // fold keeps the last matching child, as the loop in findCurrentChapter does, and a
        // non-matching child leaves closest unchanged; the winner is then searched in turn and
        // stands as the match when its own children give nothing.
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
        copyToFile(stream.file, stream.inputStream, stream.length, progress)

        Success(Unit)
    } catch (e: IOException) {
        Failure(IoFailure(e))
    } catch (e: SecurityException) {
        Failure(SecurityFailure(e))
    }

    suspend fun copyToFile(file: File, inputStream: InputStream, length: Long, progress: (Float) -> Unit) {
        // checkNotNull throws IllegalStateException for a file with no parent, and saveStream does
        // not catch that exception.
        checkNotNull(file.parentFile).mkdirs()
        file.createNewFile()
        try {
            withContext(Dispatchers.IO) {
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var copied = 0L
                    var read = inputStream.read(buffer)
                    while (read >= 0) {
                        output.write(buffer, 0, read)
                        copied += read
                        // With a length of 0 or below no progress is reported; otherwise progress
                        // is the copied fraction, e.g. 4096 of 8192 bytes gives 0.5.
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
                // A failed delete is only logged, so the exception from the copy is the one
                // rethrown.
                file.delete()
            } catch (deleteException: Exception) {
                LoggerHolder.instance.error(deleteException)
            }
            throw e
        }
    }

    suspend fun applyCurrentChapter(
        chapters: List<Chapter>,
        position: ReadingPosition?,
        publication: ReaderPublication?,
    ): List<Chapter> {
        // Without a position or publication nothing can be matched, so every chapter and
        // sub-chapter is unselected.
        if (position == null || publication == null) {
            return chapters.map { resetSelection(it) }
        }
        return markSelection(chapters, findCurrentChapter(chapters, position, publication))
    }

    companion object {
        @JvmStatic
        fun resetSelection(chapter: Chapter): Chapter =
            chapter.copy(
                isSelected = false,
                listSybChapters = chapter.listSybChapters.map { resetSelection(it) },
            )

        // Marks the matched chapter as current and expands only the branches on its path.
        @JvmStatic
        fun markSelection(chapters: List<Chapter>, match: ChapterMatch?): List<Chapter> {
            // A null match clears the whole tree, as applyCurrentChapter does when it has no
            // position.
            if (match == null) {
                return chapters.map { resetSelection(it) }
            }
            return chapters.map { chapter ->
                val onPath = match.path.contains(chapter.title)
                val isCurrent = chapter.title == match.chapter.title
                // Chapters are matched by title, so any chapter whose title is on the path expands
                // and any chapter with the matched title is selected.
                val children = if (onPath) {
                    markSelection(chapter.listSybChapters, match)
                } else {
                    chapter.listSybChapters.map { resetSelection(it) }
                }
                chapter.copy(isSelected = isCurrent, listSybChapters = children)
            }
        }
    }
}
