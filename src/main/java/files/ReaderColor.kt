package files

import okio.Path

/** A path in the disk cache's file system, handing on to okio's [Path]. */
class ReaderColor(@JvmField val path: Path) {
    /** The child [name] of this path. */
    fun resolve(name: String): ReaderColor = ReaderColor(path.resolve(name))

    override fun equals(other: Any?): Boolean = other is ReaderColor && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = path.toString()
}
