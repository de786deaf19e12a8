package app.reader.annotation

/** The content type of an annotation list's items: none, so every item shares one type. */
object AnnotationLambda : kk.l_2 {
    override fun invoke(p1: Any?): Any? = null
}
