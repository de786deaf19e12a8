package app.chapters

/** The content type of a chapter row in the lazy list: null for every chapter, so all rows share one type. */
object ChapterItemType : kk.l_2 {
    override fun invoke(p1: Any?): Any? = null
}
