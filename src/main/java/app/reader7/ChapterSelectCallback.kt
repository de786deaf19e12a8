package app.reader7

/**
 * A tap on a chapter of the chapters sheet: closes the sheet ([onClose]), then hands the chapter to
 * [onChapterSelected]. Kind 0 is the only one the sheet uses.
 */
internal class ChapterSelectCallback(
    private val onClose: () -> Unit,
    private val onChapterSelected: Function1<*, Unit>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(chapter: Any?) {
        onClose()
        @Suppress("UNCHECKED_CAST")
        (onChapterSelected as (Any?) -> Unit).invoke(chapter)
    }
}
