/*
 * Compares items by an ordering picked with kind. Each branch casts both arguments to the type it
 * expects, so a mismatched item throws ClassCastException. Any kind outside 0 to 5 orders
 * ascending by index.
 */
package app.library.download

import app.collection3.UserCollectionEntity
import app.download3.FileFormatItem
import java.util.Comparator
import app.model.BookFormat
import app.model.Publication2
import ordering.OrderedValue
import sorting.IndexedEntry
import tree.DepthNode
import app.reader.annotations.AnnotationUiUtils

/** Several orderings in one comparator, chosen by [kind]. */
class ItemComparator(
    val kind: Int,
) : Comparator<Any> {

    override fun compare(first: Any, second: Any): Int = when (kind) {
        0 -> {
            // Latest entry first; publications without one go last.
            var firstTime: Long = Long.MIN_VALUE
            val secondEntry = AnnotationUiUtils.findLatestEntry((second as Publication2).entries)
            var secondTime: Long? = secondEntry?.dateLastOpened
            if (secondTime == null) {
                // This falls back to the initial Long.MIN_VALUE before firstTime is overwritten
                // below, so a publication with no opening date sorts after every dated one.
                // Example: first opened at 100 and second at 200 gives compareValues(200, 100) >
                // 0, so second comes first.
                secondTime = firstTime
            }
            val firstEntry = AnnotationUiUtils.findLatestEntry((first as Publication2).entries)
            if (firstEntry != null) {
                val time = firstEntry.dateLastOpened
                if (time != null) {
                    firstTime = time
                }
            }
            compareValues(secondTime, firstTime)
        }

        1 -> {
            compareValues((first as Publication2).title, (second as Publication2).title)
        }

        2 -> {
            compareValues(
                (first as UserCollectionEntity).name,
                (second as UserCollectionEntity).name,
            )
        }

        3 -> {
            // EPUB items come first.
            val format = (second as FileFormatItem).type
            val epub = BookFormat.EPUB
            // The arguments are swapped. With first EPUB and second not, compareValues(false,
            // true) is negative, which puts first ahead; two EPUBs or two non-EPUBs compare as 0.
            compareValues(format == epub, (first as FileFormatItem).type == epub)
        }

        4 -> {
            compareValues((first as OrderedValue).value, (second as OrderedValue).value)
        }

        5 -> {
            val firstNode = first as DepthNode
            val secondNode = second as DepthNode
            val depthOrder = firstNode.depth.compareTo(secondNode.depth)
            // Ties on depth fall back to hash codes, so distinct nodes at the same depth compare
            // as 0 only when their hash codes match.
            if (depthOrder == 0) firstNode.hashCode().compareTo(secondNode.hashCode()) else depthOrder
        }

        else -> {
            val firstEntry = first as IndexedEntry
            val secondEntry = second as IndexedEntry
            firstEntry.index - secondEntry.index
        }
    }
}
