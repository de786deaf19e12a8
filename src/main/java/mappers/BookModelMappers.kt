package mappers

import app.database.FileStateEntity
import app.model.FileState
import mapper.toRecord
import app.database.PublicationWithStatesAndDownloadsEntity
import app.database.PublicationWithStatesEntity
import app.model.BookModel
import mapper.toBookModel

/** The publication with its file and book states as a library entry. */
fun mapFileStateToBookModel(entity: PublicationWithStatesEntity): BookModel = entity.toBookModel()

/** The publication with its states and the download rows of its files as a library entry. */
fun mapDownloadsToBookModel(entity: PublicationWithStatesAndDownloadsEntity): BookModel = entity.toBookModel()

fun mapToAnnotation(entity: FileStateEntity): FileState = entity.toRecord()
