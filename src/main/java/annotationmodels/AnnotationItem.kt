package annotationmodels

/** A highlight or note as the annotation list shows it. */
typealias AnnotationItem = app.reader6.ReadingState

/** The book the chapter sheet's header describes. */
typealias ReaderProgress = app.reader6.BookInfo
