package f3

/**
 * A range carrying an annotation and a tag.
 *
 * @param item The annotation object.
 * @param start The beginning index.
 * @param end The ending index.
 * @param tag The tag used to distinguish annotations.
 */
public class AnnotatedRange2 @JvmOverloads public constructor(
    @JvmField public val item: Any?,
    @JvmField public val start: Int,
    @JvmField public val end: Int,
    @JvmField public val tag: String = ""
) {
    init {
        // start equal to end passes, so an empty range is allowed.
        if (start > end) {
            l3.a_2.a("Reversed range is not supported")
        }
    }

    /**
     * Returns a new [AnnotatedRange2] with the given [item] and [end], keeping [start] and [tag].
     */
    public fun copy(
        item: Any? = this.item,
        end: Int = this.end
    ): AnnotatedRange2 {
        // start is always kept, so a smaller end goes through the init check of the new instance.
        return AnnotatedRange2(item, this.start, end, this.tag)
    }

    public override fun toString(): String {
        return a4.g_2.s(
            StringBuilder("Range(item=").append(this.item).append(", start=").append(this.start)
                .append(", end=").append(this.end).append(", tag="),
            this.tag,
            ')'
        )
    }

    public override fun hashCode(): Int {
        // A null item hashes as 0.
        val itemHash = (this.item?.hashCode() ?: 0) * 31
        val withStart = w.a0_2.c(this.start, itemHash, 31)
        val withEnd = w.a0_2.c(this.end, withStart, 31)
        return this.tag.hashCode() + withEnd
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares the same four fields that hashCode uses, so equal ranges hash equally.
        return when {
            other !is AnnotatedRange2 -> false
            (this.item == other.item) && (this.start == other.start) && (this.end == other.end) && (this.tag == other.tag) -> true
            else -> false
        }
    }
}
