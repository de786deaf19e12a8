/*
 * Runs one of three queries over the publications table on a caller-supplied connection and builds
 * entities from the rows. Variant 0 returns the publication whose file state has the latest
 * non-null dateLastOpened, with its file states and book state, or null. Variant 1 returns every
 * publication with file states, book state and downloads, and other values return plain
 * PublicationEntity rows. The relation variants read the result twice: a first pass seeds
 * multimaps with each identifier, PublicationLoader fills them over the same connection, and after
 * a reset a second pass builds entities and looks up their relations.
 */
package app.callbacks

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.BookStateEntity
import app.database.DownloadEntity
import app.database.FileStateEntity
import app.database.PublicationEntity
import app.database.PublicationWithStatesAndDownloadsEntity
import app.database.PublicationWithStatesEntity
import collection.ListMultimap
import com.evderio.reader.publication_domain.model.Image
import com.evderio.reader.publication_domain.model.Link
import maps.MapUtils

/**
 * As a (SQLiteConnection) -> Any? function it can be handed to code that runs a block on a
 * connection, such as the flow in observePublications, which casts the result to its variant's
 * type. The loader supplies both the converter for list columns and the relation loaders used by
 * variants 0 and 1.
 */
class PublicationLoader2(
    private val loader: PublicationLoader,
    // Selects which query is run
    private val variant: Int,
) : (SQLiteConnection) -> Any? {

    /**
     * The result type depends on variant: 0 gives a PublicationWithStatesEntity or null, 1 an
     * ArrayList of PublicationWithStatesAndDownloadsEntity, and any other value an ArrayList of
     * PublicationEntity. Callers must cast to the type that matches the variant they passed.
     */
    override fun invoke(`_connection`: SQLiteConnection): Any? {
        return when (variant) {
            0 -> {
                // The inner join drops publications without a file_state row, and the IS NOT NULL
                // test drops those never opened. Descending order with LIMIT 1 keeps only the most
                // recent: with rows opened at 5 for book A and 9 for book B, B is returned. p.*
                // limits the columns to those of publications, so the join adds no second
                // identifier column to the name lookups below. The query sets no order among ties
                // on dateLastOpened.
                val _stmt = `_connection`.prepare("\n        SELECT p.* FROM publications p\n        INNER JOIN file_state fs ON p.identifier = fs.identifier\n        WHERE fs.dateLastOpened IS NOT NULL\n        ORDER BY fs.dateLastOpened DESC\n        LIMIT 1\n    ")
                // The statement is prepared outside the try, so a failing prepare leaves nothing
                // to close. From here on, the finally block closes it on every exit.
                try {
                    // Column positions are resolved by name once, before any row is read.
                    // getColumnIndexOrThrow throws when a name is absent from the result, so a
                    // renamed or dropped column fails here rather than in the row loop.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfIdentifier = getColumnIndexOrThrow(_stmt, "identifier")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfSortAs = getColumnIndexOrThrow(_stmt, "sortAs")
                    val _columnIndexOfPublished = getColumnIndexOrThrow(_stmt, "published")
                    val _columnIndexOfDateAcquired = getColumnIndexOrThrow(_stmt, "dateAcquired")
                    val _columnIndexOfLanguage = getColumnIndexOrThrow(_stmt, "language")
                    val _columnIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfPublisher = getColumnIndexOrThrow(_stmt, "publisher")
                    val _columnIndexOfEditors = getColumnIndexOrThrow(_stmt, "editors")
                    val _columnIndexOfSubject = getColumnIndexOrThrow(_stmt, "subject")
                    val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfImprint = getColumnIndexOrThrow(_stmt, "imprint")
                    val _columnIndexOfIsbns = getColumnIndexOrThrow(_stmt, "isbns")
                    val _columnIndexOfImages = getColumnIndexOrThrow(_stmt, "images")
                    val _columnIndexOfLinks = getColumnIndexOrThrow(_stmt, "links")
                    val _columnIndexOfAverageRating = getColumnIndexOrThrow(_stmt, "averageRating")
                    val _columnIndexOfRatingCount = getColumnIndexOrThrow(_stmt, "ratingCount")

                    // Temporary maps to collect the identifiers whose relations are fetched later
                    val tmpMapFileStates = ListMultimap<String, ArrayList<FileStateEntity>>(0)
                    // Book states hold a single nullable BookStateEntity per identifier, while
                    // file states hold a list.
                    val tmpMapBookStates = ListMultimap<String, BookStateEntity?>(0)

                    // First pass to populate tmpMapFileStates and tmpMapBookStates
                    while (_stmt.step()) {
                        // The first pass reads only the identifier of each row; with LIMIT 1 it
                        // sees at most one row.
                        val _key = _stmt.getText(_columnIndexOfIdentifier)
                        // An empty list is put only for a key not yet present, so a repeated
                        // identifier makes no second put and keeps the list already there.
                        if (!tmpMapFileStates.containsKey(_key)) {
                            tmpMapFileStates.put(_key, ArrayList())
                        }
                        // The book-state entry is put with null for every row, without a presence
                        // check. That null is what the second pass reads back unless
                        // loadBookStates replaces it.
                        tmpMapBookStates.put(_stmt.getText(_columnIndexOfIdentifier), null)
                    }
                    // Reset rewinds the statement so the second pass reads the rows again from the
                    // start, after the relation maps have been filled.
                    _stmt.reset()

                    // Load additional relations
                    loader.loadFileStates(`_connection`, tmpMapFileStates)
                    // Both loaders must run after the first pass, which supplies their keys, and
                    // before the second, which reads their results. They use the same connection
                    // as this query.
                    loader.loadBookStates(`_connection`, tmpMapBookStates)

                    // Second pass builds the result from the first row
                    return if (_stmt.step()) {
                        // Only the first row of the second pass is used. Each value declared below
                        // is assigned exactly once before the entity is built.
                        val _item: String
                        val _tmpRowId: Int
                        val _tmpIdentifier: String
                        val _tmpTitle: String
                        val _tmpSortAs: String
                        val _tmpPublished: String
                        val _tmpDateAcquired: String
                        val _item_1: List<String>
                        val _item_2: List<String>
                        val _item_3: List<String>
                        val _item_4: List<String>
                        val _item_5: String
                        val _tmpDescription: String
                        val _tmpImprint: String
                        val _item_6: List<String>
                        val _item_7: List<Image>
                        val _item_8: List<Link>
                        val _tmpAverageRating: Double
                        val _tmpRatingCount: Int
                        // The id is read as a Long and narrowed with toInt, which keeps its low 32
                        // bits, so 2147483648 would come out as -2147483648.
                        _tmpRowId = _stmt.getLong(_columnIndexOfId).toInt()
                        _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        _tmpSortAs = _stmt.getText(_columnIndexOfSortAs)
                        _tmpPublished = _stmt.getText(_columnIndexOfPublished)
                        _tmpDateAcquired = _stmt.getText(_columnIndexOfDateAcquired)
                        _item = _stmt.getText(_columnIndexOfLanguage)
                        // Language, author, publisher, editors and isbns are stored as text and
                        // decoded into string lists by the same decodeStrings call. Images and
                        // links use their own parsers, while subject, description and imprint stay
                        // plain text.
                        _item_1 = loader.converter.decodeStrings(_item)
                        _item_2 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfAuthor))
                        _item_3 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfPublisher))
                        _item_4 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfEditors))
                        _item_5 = _stmt.getText(_columnIndexOfSubject)
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        _tmpImprint = _stmt.getText(_columnIndexOfImprint)
                        _item_6 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfIsbns))
                        _item_7 = loader.converter.parseImages(_stmt.getText(_columnIndexOfImages))
                        _item_8 = loader.converter.parseLinks(_stmt.getText(_columnIndexOfLinks))
                        _tmpAverageRating = _stmt.getDouble(_columnIndexOfAverageRating)
                        // ratingCount goes through the same Long-to-Int narrowing as the id.
                        _tmpRatingCount = _stmt.getLong(_columnIndexOfRatingCount).toInt()

                        // The constructor takes its arguments by position, in the order
                        // readPublication names them. A new or reordered PublicationEntity
                        // parameter must be matched in each of the three constructions in this
                        // file and in readPublication.
                        val product = PublicationEntity(
                            _tmpRowId,
                            _tmpIdentifier,
                            _tmpTitle,
                            _tmpSortAs,
                            _tmpPublished,
                            _tmpDateAcquired,
                            _item_1,
                            _item_2,
                            _item_3,
                            _item_4,
                            _item_5,
                            _tmpDescription,
                            _tmpImprint,
                            _item_6,
                            _item_7,
                            _item_8,
                            _tmpAverageRating,
                            _tmpRatingCount
                        )
                        // Relations are looked up by the identifier read again from the current
                        // row, which is the key the first pass put into each map.
                        val fileStates = MapUtils.getValue(_stmt.getText(_columnIndexOfIdentifier), tmpMapFileStates)
                        // The cast is to a nullable type, so a seeded null that was not replaced
                        // passes through as a null book state rather than throwing.
                        val bookState =
                            tmpMapBookStates.get(_stmt.getText(_columnIndexOfIdentifier)) as BookStateEntity?
                        PublicationWithStatesEntity(product, fileStates, bookState)
                    } else {
                        // Null is returned when no row matches, for example when file_state is
                        // empty or every dateLastOpened is NULL.
                        null
                    }
                } finally {
                    // Closing in finally also runs when the return inside try leaves the block,
                    // and when a column lookup or a converter throws.
                    _stmt.close()
                }
            }
            // Variant 1 reads the whole publications table with no ORDER BY, so the query does not
            // fix the order of the list.
            1 -> {
                val _stmt = `_connection`.prepare("SELECT * FROM publications")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfIdentifier = getColumnIndexOrThrow(_stmt, "identifier")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfSortAs = getColumnIndexOrThrow(_stmt, "sortAs")
                    val _columnIndexOfPublished = getColumnIndexOrThrow(_stmt, "published")
                    val _columnIndexOfDateAcquired = getColumnIndexOrThrow(_stmt, "dateAcquired")
                    val _columnIndexOfLanguage = getColumnIndexOrThrow(_stmt, "language")
                    val _columnIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfPublisher = getColumnIndexOrThrow(_stmt, "publisher")
                    val _columnIndexOfEditors = getColumnIndexOrThrow(_stmt, "editors")
                    val _columnIndexOfSubject = getColumnIndexOrThrow(_stmt, "subject")
                    val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfImprint = getColumnIndexOrThrow(_stmt, "imprint")
                    val _columnIndexOfIsbns = getColumnIndexOrThrow(_stmt, "isbns")
                    val _columnIndexOfImages = getColumnIndexOrThrow(_stmt, "images")
                    val _columnIndexOfLinks = getColumnIndexOrThrow(_stmt, "links")
                    val _columnIndexOfAverageRating = getColumnIndexOrThrow(_stmt, "averageRating")
                    val _columnIndexOfRatingCount = getColumnIndexOrThrow(_stmt, "ratingCount")

                    // Temporary maps to collect the identifiers whose relations are fetched later
                    val tmpMapFileStates = ListMultimap<String, ArrayList<FileStateEntity>>(0)
                    val tmpMapBookStates = ListMultimap<String, BookStateEntity?>(0)
                    // Downloads get a list per identifier, seeded the same way as file states.
                    val tmpMapDownloads = ListMultimap<String, ArrayList<DownloadEntity>>(0)

                    // First pass to populate tmpMapFileStates, tmpMapBookStates, and tmpMapDownloads
                    while (_stmt.step()) {
                        // Each row seeds all three maps with its identifier, so every publication
                        // in the table gets a key in each.
                        val _key = _stmt.getText(_columnIndexOfIdentifier)
                        if (!tmpMapFileStates.containsKey(_key)) {
                            tmpMapFileStates.put(_key, ArrayList())
                        }
                        tmpMapBookStates.put(_stmt.getText(_columnIndexOfIdentifier), null)

                        // The identifier is read again for the downloads key. It is the same text
                        // as _key, so both list maps end up with the same key set.
                        val _key2 = _stmt.getText(_columnIndexOfIdentifier)
                        if (!tmpMapDownloads.containsKey(_key2)) {
                            tmpMapDownloads.put(_key2, ArrayList())
                        }
                    }
                    // As in variant 0, the reset rewinds the statement so the second pass starts
                    // again at the first row.
                    _stmt.reset()

                    // Load additional relations
                    loader.loadFileStates(`_connection`, tmpMapFileStates)
                    loader.loadBookStates(`_connection`, tmpMapBookStates)
                    // Downloads are the one relation that variant 0 does not load, and the
                    // downloads table is among those observePublications watches.
                    loader.loadDownloads(`_connection`, tmpMapDownloads)

                    // Second pass to populate the final list of PublicationWithStatesAndDownloadsEntity
                    val _collectionItem = ArrayList<PublicationWithStatesAndDownloadsEntity>()
                    // Each row of the second pass adds one item, so the list has exactly as many
                    // items as the first pass saw rows, in the same order.
                    while (_stmt.step()) {
                        val _item: String
                        val _tmpRowId: Int
                        val _tmpIdentifier: String
                        val _tmpTitle: String
                        val _tmpSortAs: String
                        val _tmpPublished: String
                        val _tmpDateAcquired: String
                        val _item_1: List<String>
                        val _item_2: List<String>
                        val _item_3: List<String>
                        val _item_4: List<String>
                        val _item_5: String
                        val _tmpDescription: String
                        val _tmpImprint: String
                        val _item_6: List<String>
                        val _item_7: List<Image>
                        val _item_8: List<Link>
                        val _tmpAverageRating: Double
                        val _tmpRatingCount: Int
                        _tmpRowId = _stmt.getLong(_columnIndexOfId).toInt()
                        _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        _tmpSortAs = _stmt.getText(_columnIndexOfSortAs)
                        _tmpPublished = _stmt.getText(_columnIndexOfPublished)
                        _tmpDateAcquired = _stmt.getText(_columnIndexOfDateAcquired)
                        _item = _stmt.getText(_columnIndexOfLanguage)
                        _item_1 = loader.converter.decodeStrings(_item)
                        _item_2 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfAuthor))
                        _item_3 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfPublisher))
                        _item_4 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfEditors))
                        _item_5 = _stmt.getText(_columnIndexOfSubject)
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        _tmpImprint = _stmt.getText(_columnIndexOfImprint)
                        _item_6 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfIsbns))
                        _item_7 = loader.converter.parseImages(_stmt.getText(_columnIndexOfImages))
                        _item_8 = loader.converter.parseLinks(_stmt.getText(_columnIndexOfLinks))
                        _tmpAverageRating = _stmt.getDouble(_columnIndexOfAverageRating)
                        _tmpRatingCount = _stmt.getLong(_columnIndexOfRatingCount).toInt()

                        val product = PublicationEntity(
                            _tmpRowId,
                            _tmpIdentifier,
                            _tmpTitle,
                            _tmpSortAs,
                            _tmpPublished,
                            _tmpDateAcquired,
                            _item_1,
                            _item_2,
                            _item_3,
                            _item_4,
                            _item_5,
                            _tmpDescription,
                            _tmpImprint,
                            _item_6,
                            _item_7,
                            _item_8,
                            _tmpAverageRating,
                            _tmpRatingCount
                        )
                        val fileStates = MapUtils.getValue(_stmt.getText(_columnIndexOfIdentifier), tmpMapFileStates)
                        // The nullable cast again lets an unreplaced null book-state entry through
                        // as a null bookState.
                        val bookState = tmpMapBookStates.get(_stmt.getText(_columnIndexOfIdentifier)) as BookStateEntity?
                        val downloads = MapUtils.getValue(_stmt.getText(_columnIndexOfIdentifier), tmpMapDownloads)

                        // The combined entity takes the product, file states, book state and
                        // downloads in that constructor order.
                        _collectionItem += PublicationWithStatesAndDownloadsEntity(product, fileStates, bookState, downloads)
                    }
                    // An empty table gives an empty list, never null.
                    _collectionItem
                } finally {
                    // The finally block closes the statement on both normal return and exception,
                    // as in variant 0.
                    _stmt.close()
                }
            }
            else -> {
                // Any variant other than 0 and 1, such as 2 or -1, lands here. This branch makes a
                // single pass, with no relation maps, no loader calls and no reset.
                val _stmt = `_connection`.prepare("SELECT * FROM publications")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfIdentifier = getColumnIndexOrThrow(_stmt, "identifier")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfSortAs = getColumnIndexOrThrow(_stmt, "sortAs")
                    val _columnIndexOfPublished = getColumnIndexOrThrow(_stmt, "published")
                    val _columnIndexOfDateAcquired = getColumnIndexOrThrow(_stmt, "dateAcquired")
                    val _columnIndexOfLanguage = getColumnIndexOrThrow(_stmt, "language")
                    val _columnIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfPublisher = getColumnIndexOrThrow(_stmt, "publisher")
                    val _columnIndexOfEditors = getColumnIndexOrThrow(_stmt, "editors")
                    val _columnIndexOfSubject = getColumnIndexOrThrow(_stmt, "subject")
                    val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfImprint = getColumnIndexOrThrow(_stmt, "imprint")
                    val _columnIndexOfIsbns = getColumnIndexOrThrow(_stmt, "isbns")
                    val _columnIndexOfImages = getColumnIndexOrThrow(_stmt, "images")
                    val _columnIndexOfLinks = getColumnIndexOrThrow(_stmt, "links")
                    val _columnIndexOfAverageRating = getColumnIndexOrThrow(_stmt, "averageRating")
                    val _columnIndexOfRatingCount = getColumnIndexOrThrow(_stmt, "ratingCount")
                    // Unlike variant 1, each row yields a bare PublicationEntity, so this list
                    // carries no file states, book states or downloads.
                    val _collectionItem = ArrayList<PublicationEntity>()
                    while (_stmt.step()) {
                        val _item: String
                        val _tmpRowId: Int
                        val _tmpIdentifier: String
                        val _tmpTitle: String
                        val _tmpSortAs: String
                        val _tmpPublished: String
                        val _tmpDateAcquired: String
                        val _item_1: List<String>
                        val _item_2: List<String>
                        val _item_3: List<String>
                        val _item_4: List<String>
                        val _item_5: String
                        val _tmpDescription: String
                        val _tmpImprint: String
                        val _item_6: List<String>
                        val _item_7: List<Image>
                        val _item_8: List<Link>
                        val _tmpAverageRating: Double
                        val _tmpRatingCount: Int
                        _tmpRowId = _stmt.getLong(_columnIndexOfId).toInt()
                        _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        _tmpSortAs = _stmt.getText(_columnIndexOfSortAs)
                        _tmpPublished = _stmt.getText(_columnIndexOfPublished)
                        _tmpDateAcquired = _stmt.getText(_columnIndexOfDateAcquired)
                        _item = _stmt.getText(_columnIndexOfLanguage)
                        _item_1 = loader.converter.decodeStrings(_item)
                        _item_2 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfAuthor))
                        _item_3 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfPublisher))
                        _item_4 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfEditors))
                        _item_5 = _stmt.getText(_columnIndexOfSubject)
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        _tmpImprint = _stmt.getText(_columnIndexOfImprint)
                        _item_6 = loader.converter.decodeStrings(_stmt.getText(_columnIndexOfIsbns))
                        _item_7 = loader.converter.parseImages(_stmt.getText(_columnIndexOfImages))
                        _item_8 = loader.converter.parseLinks(_stmt.getText(_columnIndexOfLinks))
                        _tmpAverageRating = _stmt.getDouble(_columnIndexOfAverageRating)
                        _tmpRatingCount = _stmt.getLong(_columnIndexOfRatingCount).toInt()
                        // The positional arguments follow the same order as in the other two
                        // branches, and the row is added without any relation lookup.
                        _collectionItem.add(PublicationEntity(_tmpRowId, _tmpIdentifier, _tmpTitle, _tmpSortAs, _tmpPublished, _tmpDateAcquired, _item_1, _item_2, _item_3, _item_4, _item_5, _tmpDescription, _tmpImprint, _item_6, _item_7, _item_8, _tmpAverageRating, _tmpRatingCount))
                    }
                    // An empty table gives an empty list.
                    _collectionItem
                } finally {
                    // Closed in finally, as in the other branches, so the statement is released
                    // even when decoding a row throws.
                    _stmt.close()
                }
            }
        }
    }
}
