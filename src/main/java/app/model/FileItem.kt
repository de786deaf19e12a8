package app.model

/** A library file entry with the publication it holds; the library combine maps it by the publication's id. */
class FileItem(@JvmField val publication: BookModel)
