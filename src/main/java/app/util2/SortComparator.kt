/*
 * Sorts many unrelated element types with one Comparator, where the kind fixed at construction
 * picks the ordering. compare dispatches on kind, casts both arguments to the type that branch
 * expects and compares one field. Branches that pass b before a give descending order. Any kind
 * without its own branch falls through to ordering publications by acquisition date, newest first,
 * with undated ones counted as LocalDateTime.MIN so they come last.
 */
package app.util2

import android.view.View
import app.archive.CentralDirectoryEntry
import app.archive.ChunkCacheItem
import app.bookmark2.BookmarkItem
import app.compat.DocumentInfo
import app.document.IntegerRange
import f3.AnnotatedRange2
import app.model.BookEntry
import app.model.Publication2
import app.notes.NoteItem
import app.parser.ParseFailure
import app.reader6.HighlightItem
import java.time.LocalDateTime
import kotlin.math.min
import org.readium.r2.shared.util.Url

/**
 * Helper with various implementations of Comparator
 */
class SortComparator(private val kind: Int) : Comparator<Any> {

    /**
     * Each branch casts both arguments unchecked, so mixing element types, or using a kind that
     * does not match the collection, throws ClassCastException during the sort.
     */
    override fun compare(a: Any, b: Any): Int {
        // The kind is not validated: any value outside 0 through 28, negatives included, reaches
        // the else branch.
        return when (kind) {
            0 -> (a as Comparable<Any>).compareTo(b)
            1 -> (a as SortItem).offset.minus((b as SortItem).offset)
            2 -> compareValues((a as ChunkCacheItem).range.start, (b as ChunkCacheItem).range.start)
            3 -> compareValues(
                (a as CentralDirectoryEntry).localHeaderOffset,
                (b as CentralDirectoryEntry).localHeaderOffset
            )
            // Top-most view first: a top of 10 against a top of 40 gives -30.
            4 -> (a as View).top.minus((b as View).top)
            5 -> {
                val len1 = (a as String).length
                val len2 = (b as String).length
                // Skips the first four characters: "abcdXY" against "zzzzXZ" ties at index 4 and
                // returns -1 at index 5 because 'Y' < 'Z'. Strings of length 4 or less never enter
                // the loop.
                for (i in 4 until min(len1, len2)) {
                    val c1 = a[i]
                    val c2 = b[i]
                    if (c1 != c2) {
                        return if (c1 < c2) -1 else 1
                    }
                }
                // All compared characters matched, so the shorter string sorts first.
                return len1.compareTo(len2)
            }
            6 -> {
                // Higher elevation sorts first
                val z1 = (a as View).z
                val z2 = (b as View).z
                // NaN fails both tests and so ties with every value.
                if (z1 > z2) -1 else if (z1 < z2) 1 else 0
            }
            7 -> compareValues((a as AnnotatedRange2).start, (b as AnnotatedRange2).start)
            8 -> compareValues((a as AnnotatedRange2).start, (b as AnnotatedRange2).start)
            9 -> compareValues(((a as Pair<*, *>).first as Url).toString(), ((b as Pair<*, *>).first as Url).toString())
            10 -> {
                compareValues((a as BookmarkItem).percentageInBook, (b as BookmarkItem).percentageInBook)
            }

            // The arguments are swapped to put the newest first; compareValues counts null as
            // smallest, so undated items land last.
            11 -> compareValues((b as BookmarkItem).date, (a as BookmarkItem).date)
            12 -> {
                compareValues((a as HighlightItem).percentageInBook, (b as HighlightItem).percentageInBook)
            }

            13 -> compareValues((a as HighlightItem).highlightColor.index, (b as HighlightItem).highlightColor.index)
            14 -> compareValues((b as HighlightItem).date, (a as HighlightItem).date)
            15 -> compareValues((a as NoteItem).percentageInBook, (b as NoteItem).percentageInBook)
            16 -> compareValues((a as NoteItem).highlightColor.index, (b as NoteItem).highlightColor.index)
            17 -> compareValues((b as NoteItem).date, (a as NoteItem).date)
            18 -> compareValues(
                ((a as Pair<*, *>).first as DocumentInfo).sortKey,
                ((b as Pair<*, *>).first as DocumentInfo).sortKey
            )

            // Most recently opened book first, judged by the latest dateLastOpened across its
            // fileStates. Never-opened files count as Long.MIN_VALUE, and maxOf throws on an empty
            // fileStates.
            19 -> compareValues((b as BookEntry).publication.let {
                it.fileStates.maxOf {
                    it.dateLastOpened ?: Long.MIN_VALUE
                }
            }, (a as BookEntry).publication.let {
                it.fileStates.maxOf {
                    it.dateLastOpened ?: Long.MIN_VALUE
                }
            })
            // Highest position first.
            20 -> compareValues(
                (b as ParseFailure).position,
                (a as ParseFailure).position
            )

            // Null keys sort before any string.
            21 -> compareValues(((a as Pair<*, *>).first as String?), (b as Pair<*, *>).first as String?)
            22 -> compareValues(
                ((a as Pair<*, *>).first as Url).toString(), ((b as Pair<*, *>).first as Url).toString()
            )

            23 -> compareValues((a as Map.Entry<*, *>).key as Int?, (b as Map.Entry<*, *>).key as Int?)
            24 -> compareValues((a as Map.Entry<*, *>).key as Int?, (b as Map.Entry<*, *>).key as Int?)
            25 -> compareValues(
                (a as PositionedItem).position,
                (b as PositionedItem).position
            )

            26 -> compareValues(
                (a as OrderedItem).order,
                (b as OrderedItem).order
            )

            27 -> compareValues(((a as Pair<*, *>).first as IntegerRange).start, ((b as Pair<*, *>).first as IntegerRange).start)
            // A publication with no authors compares as the empty string and so precedes any named
            // author.
            28 -> compareValues(
                (a as Publication2).authors.firstOrNull() ?: "", (b as Publication2).authors.firstOrNull() ?: ""
            )

            else -> compareValues(
                (b as Publication2).dateAcquired ?: LocalDateTime.MIN,
                (a as Publication2).dateAcquired ?: LocalDateTime.MIN
            )
        }
    }
}
