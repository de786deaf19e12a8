package mo

import app.flow4.ResolvedFormat

/** A publication asset: a file or package whose format was recognised. */
interface b_2 {
    fun getFormat(): ResolvedFormat
}
