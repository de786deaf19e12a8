package app.reader7

/**
 * Where the download of a publication stands in the library, as [publication.Downloading] or
 * [publication.Downloaded].
 */
abstract class AnnotationCounter { companion object { var count: Int = 0 } }
