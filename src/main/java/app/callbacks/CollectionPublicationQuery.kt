/*
 * Loads one row by key and joins it with related rows loaded in bulk, returning the joined entity,
 * or null when no row matches. invoke dispatches on queryType. Types 0 and 1 read from collections
 * by id and attach publications through loadPublications or loadPublicationsLite. Type 2 and every
 * other value read from publications by identifier and attach file states and a book state. Each
 * branch makes two passes over one statement: it steps through all rows to gather keys into maps,
 * resets, lets the dao fill those maps, then steps once more to build the first row. The dao's
 * converter turns stored text and numbers into typed fields.
 */
package app.callbacks

import app.collection3.UserCollectionEntity
import app.database.BookStateEntity
import app.database.CollectionWithPublicationsAndFileStates
import app.database.CollectionWithPublicationsDownloads
import app.database.PublicationEntity
import app.database.PublicationWithStatesEntity
import collection.ListMultimap
import cursors.CursorUtil
import functions.ResultCallback
import maps.MapUtils
import androidx.sqlite.SQLiteConnection
import app.database.FileStateEntity
import app.database.PublicationWithStatesAndDownloadsEntity
import sqlite.SqlConnection

/**
 * Loads a collection with its publications, or a publication with its states, for [key].
 * [queryType] picks which of the lookups runs on the given connection.
 */
class CollectionPublicationQuery(
    val key: String,
    val dao: PublicationLoader,
    val queryType: Int
) : ResultCallback {
    /**
     * Every branch casts connection to SQLiteConnection, so any other type throws
     * ClassCastException before a query runs. The result is typed Any?, so callers must cast it
     * according to the queryType they chose and must handle null.
     */
    override fun invoke(connection: Any): Any? = when (queryType) {
        // Returns CollectionWithPublicationsDownloads, built from the first collections row whose
        // id equals key.
        0 -> {
            // The prepared statement holds native resources until it is closed. The try/finally
            // below closes it even when binding, loading or conversion throws.
            val _stmtAndReleaser = (connection as SQLiteConnection).prepare(
                "SELECT * FROM collections WHERE id = ?"
            )
            try {
                // SQLite parameter indexes start at 1, so index 1 is the single ? in the query;
                // key is always bound as text.
                val _argIndex = 1
                _stmtAndReleaser.bindText(_argIndex, key)
                // Columns are found by name once, before stepping, so the reads below do not
                // depend on the column order that SELECT * produces.
                val _cursorIndexOfId = CursorUtil.getColumnIndex(_stmtAndReleaser, "id")
                val _cursorIndexOfName = CursorUtil.getColumnIndex(_stmtAndReleaser, "name")
                val _cursorIndexOfIconId = CursorUtil.getColumnIndex(_stmtAndReleaser, "iconId")
                val _cursorIndexOfCreatedAt =
                    CursorUtil.getColumnIndex(_stmtAndReleaser, "createdAt")
                // Maps each collection id to the list that loadPublications fills. Every id must
                // be present before that call, because the loader only sees the keys put here.
                val _collectionPublicationsMap = ListMultimap<String, ArrayList<PublicationWithStatesAndDownloadsEntity>>(0)
                // Gather all keys first so the related publications are loaded in one pass.
                while (_stmtAndReleaser.step()) {
                    // A row with a NULL id yields no key, so it gets no entry; the lookup below
                    // then falls back to an empty list.
                    val _tmpKey = if (_stmtAndReleaser.isNull(_cursorIndexOfId)) null else _stmtAndReleaser.getText(
                        _cursorIndexOfId
                    )
                    if (_tmpKey != null) {
                        // The containsKey check keeps one list per id when several rows share it.
                        // For example, two rows with id "a" leave a single entry "a" → [].
                        if (!_collectionPublicationsMap.containsKey(_tmpKey)) {
                            _collectionPublicationsMap.put(_tmpKey, ArrayList())
                        }
                    }
                }
                // reset rewinds the statement to before its first row and keeps the bound key, so
                // the next step() reads the first matching row again.
                _stmtAndReleaser.reset()
                // This runs before the entity pass so the first row can be joined with its
                // publications straight away. It uses the same connection while the statement sits
                // reset.
                dao.loadPublications(
                    connection,
                    _collectionPublicationsMap
                )
                // Only the first row becomes the result. If nothing matched, step() is false and
                // the branch yields null; any later rows were used only for gathering keys.
                if (_stmtAndReleaser.step()) {
                    // The collection is null only when all four columns are NULL. If any one is
                    // set, all fields are read.
                    val _tmpValue: UserCollectionEntity?
                    if (_stmtAndReleaser.isNull(_cursorIndexOfId) && _stmtAndReleaser.isNull(
                            _cursorIndexOfName
                        ) && _stmtAndReleaser.isNull(_cursorIndexOfIconId) && _stmtAndReleaser.isNull(
                            _cursorIndexOfCreatedAt
                        )
                    ) {
                        _tmpValue = null
                    } else {
                        val _tmpId = _stmtAndReleaser.getText(_cursorIndexOfId)
                        val _tmpName = _stmtAndReleaser.getText(_cursorIndexOfName)
                        // toInt keeps the low 32 bits of the stored long, so 4294967298 becomes 2.
                        val _tmpIconId = _stmtAndReleaser.getLong(_cursorIndexOfIconId)
                            .toInt()
                        // A NULL createdAt is read as a null Long and passed to the converter
                        // unchanged.
                        val _tmp = if (_stmtAndReleaser.isNull(_cursorIndexOfCreatedAt)) null else _stmtAndReleaser.getLong(
                            _cursorIndexOfCreatedAt
                        )
                        // If millisToInstant returns null, the elvis throws IllegalStateException.
                        // The finally still closes the statement, and no partial collection is
                        // returned.
                        _tmpValue = UserCollectionEntity(
                            _tmpId,
                            _tmpName,
                            _tmpIconId,
                            dao.converter.millisToInstant(
                                _tmp
                            ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        )
                    }
                    // The id is read again to find this row's list. A NULL id gets a fresh empty
                    // list instead of a lookup.
                    val _tmpKey_1 = if (_stmtAndReleaser.isNull(_cursorIndexOfId)) null else _stmtAndReleaser.getText(
                        _cursorIndexOfId
                    )
                    val _tmpPublicationsCollection: List<PublicationWithStatesAndDownloadsEntity> =
                        if (_tmpKey_1 != null) {
                            // The list here is the one loadPublications filled under this id
                            // during the bulk load.
                            MapUtils.getValue(
                                _tmpKey_1,
                                _collectionPublicationsMap
                            ) as List<PublicationWithStatesAndDownloadsEntity>
                        } else {
                            ArrayList()
                        }
                    // Pairs the collection, which may be null, with its publications. This value
                    // is the branch result and so the result of invoke.
                    CollectionWithPublicationsDownloads(
                        _tmpValue,
                        _tmpPublicationsCollection
                    )
                } else {
                    null
                }
            } finally {
                // Runs on every exit path, including the null result and any exception.
                _stmtAndReleaser.close()
            }
        }

        // Reads the same collections row as branch 0 and returns
        // CollectionWithPublicationsAndFileStates. Publications come from loadPublicationsLite as
        // PublicationWithStatesEntity. Column handling matches branch 0 line for line, so a change
        // to one usually needs the same change in the other.
        1 -> {
            val _stmtAndReleaser_1 = (connection as SQLiteConnection).prepare(
                "SELECT * FROM collections WHERE id = ?"
            )
            try {
                val _argIndex_1 = 1
                // The key is bound as text at parameter 1, as in branch 0.
                _stmtAndReleaser_1.bindText(_argIndex_1, key)
                val _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_stmtAndReleaser_1, "id")
                val _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_stmtAndReleaser_1, "name")
                val _cursorIndexOfIconId_1 = CursorUtil.getColumnIndex(_stmtAndReleaser_1, "iconId")
                val _cursorIndexOfCreatedAt_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_1, "createdAt")
                // Keyed by collection id. Every id must be present before loadPublicationsLite
                // runs, because the loader fills only existing keys.
                val _collectionPublicationsMap_2 = ListMultimap<String, ArrayList<PublicationWithStatesEntity>>(0)
                while (_stmtAndReleaser_1.step()) {
                    val _tmpKey_2 =
                        if (_stmtAndReleaser_1.isNull(_cursorIndexOfId_1)) null else _stmtAndReleaser_1.getText(
                            _cursorIndexOfId_1
                        )
                    if (_tmpKey_2 != null) {
                        if (!_collectionPublicationsMap_2.containsKey(_tmpKey_2)) {
                            _collectionPublicationsMap_2.put(_tmpKey_2, ArrayList())
                        }
                    }
                }
                // Rewinds the statement with the binding kept, so step() below revisits the first
                // row.
                _stmtAndReleaser_1.reset()
                // Fills the lists in one call before the entity pass.
                dao.loadPublicationsLite(
                    connection,
                    _collectionPublicationsMap_2
                )
                // No matching row gives null; only the first row is turned into the result.
                if (_stmtAndReleaser_1.step()) {
                    val _tmpValue_1: UserCollectionEntity?
                    if (_stmtAndReleaser_1.isNull(_cursorIndexOfId_1) && _stmtAndReleaser_1.isNull(
                            _cursorIndexOfName_1
                        ) && _stmtAndReleaser_1.isNull(_cursorIndexOfIconId_1) && _stmtAndReleaser_1.isNull(
                            _cursorIndexOfCreatedAt_1
                        )
                    ) {
                        _tmpValue_1 = null
                    } else {
                        val _tmpId_1 = _stmtAndReleaser_1.getText(_cursorIndexOfId_1)
                        val _tmpName_1 = _stmtAndReleaser_1.getText(_cursorIndexOfName_1)
                        // toInt keeps the low 32 bits of the stored value.
                        val _tmpIconId_1 = _stmtAndReleaser_1.getLong(_cursorIndexOfIconId_1)
                            .toInt()
                        val _tmp_1 =
                            if (_stmtAndReleaser_1.isNull(_cursorIndexOfCreatedAt_1)) null else _stmtAndReleaser_1.getLong(
                                _cursorIndexOfCreatedAt_1
                            )
                        // A null from millisToInstant throws IllegalStateException instead of
                        // building a collection without a timestamp.
                        _tmpValue_1 = UserCollectionEntity(
                            _tmpId_1,
                            _tmpName_1,
                            _tmpIconId_1,
                            dao.converter.millisToInstant(
                                _tmp_1
                            ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        )
                    }
                    val _tmpKey_3 =
                        if (_stmtAndReleaser_1.isNull(_cursorIndexOfId_1)) null else _stmtAndReleaser_1.getText(
                            _cursorIndexOfId_1
                        )
                    // A NULL id gives an empty list; otherwise the list loaded under that id is
                    // used.
                    val _tmpPublicationsCollection_1: List<PublicationWithStatesEntity> =
                        if (_tmpKey_3 != null) {
                            MapUtils.getValue(
                                _tmpKey_3,
                                _collectionPublicationsMap_2
                            ) as List<PublicationWithStatesEntity>
                        } else {
                            ArrayList()
                        }
                    // The result pairs the collection, which may be null, with its lighter
                    // publication entities.
                    CollectionWithPublicationsAndFileStates(
                        _tmpValue_1,
                        _tmpPublicationsCollection_1
                    )
                } else {
                    null
                }
            } finally {
                // Closes the statement whatever path left the try.
                _stmtAndReleaser_1.close()
            }
        }

        // Reads the first publications row whose identifier equals key, then joins it with its
        // file states and book state into PublicationWithStatesEntity.
        2 -> {
            val _stmtAndReleaser_2 = (connection as SQLiteConnection).prepare(
                "SELECT * FROM publications WHERE identifier = ?"
            )
            try {
                val _argIndex_2 = 1
                _stmtAndReleaser_2.bindText(_argIndex_2, key)
                // Indexes for all 18 columns that PublicationEntity needs are resolved by name
                // before stepping.
                val _cursorIndexOfId_2 = CursorUtil.getColumnIndex(_stmtAndReleaser_2, "id")
                val _cursorIndexOfIdentifier =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_2, "identifier")
                val _cursorIndexOfTitle = CursorUtil.getColumnIndex(_stmtAndReleaser_2, "title")
                val _cursorIndexOfSortAs = CursorUtil.getColumnIndex(_stmtAndReleaser_2, "sortAs")
                val _cursorIndexOfPublished =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_2, "published")
                val _cursorIndexOfDateAcquired =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_2, "dateAcquired")
                val _cursorIndexOfLanguage =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_2, "language")
                val _cursorIndexOfAuthor = CursorUtil.getColumnIndex(_stmtAndReleaser_2, "author")
                val _cursorIndexOfPublisher =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_2, "publisher")
                val _cursorIndexOfEditors = CursorUtil.getColumnIndex(_stmtAndReleaser_2, "editors")
                val _cursorIndexOfSubject = CursorUtil.getColumnIndex(_stmtAndReleaser_2, "subject")
                val _cursorIndexOfDescription =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_2, "description")
                val _cursorIndexOfImprint = CursorUtil.getColumnIndex(_stmtAndReleaser_2, "imprint")
                val _cursorIndexOfIsbns = CursorUtil.getColumnIndex(_stmtAndReleaser_2, "isbns")
                val _cursorIndexOfImages = CursorUtil.getColumnIndex(_stmtAndReleaser_2, "images")
                val _cursorIndexOfLinks = CursorUtil.getColumnIndex(_stmtAndReleaser_2, "links")
                val _cursorIndexOfAverageRating =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_2, "averageRating")
                val _cursorIndexOfRatingCount =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_2, "ratingCount")
                // One list of file states per identifier, filled by loadFileStates.
                val _fileStatesMap = ListMultimap<String, ArrayList<FileStateEntity>>(0)
                // Holds a single book state per identifier, which may be null. Each key is seeded
                // with null so that loadBookStates knows which identifiers to fetch.
                val _bookStatesMap = ListMultimap<String, BookStateEntity?>(0)
                // Gather all identifiers first so the related states are loaded in one pass.
                while (_stmtAndReleaser_2.step()) {
                    // Unlike the collection branches, the identifier is read without a NULL check
                    // and used as a key directly.
                    val _tmpKey_4 = _stmtAndReleaser_2.getText(_cursorIndexOfIdentifier)
                    // The containsKey check keeps one list per identifier even if several rows
                    // repeat it.
                    if (!_fileStatesMap.containsKey(_tmpKey_4)) {
                        _fileStatesMap.put(_tmpKey_4, ArrayList())
                    }
                    // Putting null registers the identifier. The entry stays null unless
                    // loadBookStates stores a state for it.
                    _bookStatesMap.put(_stmtAndReleaser_2.getText(_cursorIndexOfIdentifier), null)
                }
                // Rewinds to the first row with the key still bound, so the entity pass rereads
                // the row whose identifiers were gathered.
                _stmtAndReleaser_2.reset()
                // Both loaders run before the entity pass and share this connection, so the row
                // can be joined with its related data straight away.
                dao.loadFileStates(
                    connection,
                    _fileStatesMap
                )
                dao.loadBookStates(
                    connection,
                    _bookStatesMap
                )
                // The result is computed inside try, so the statement is closed only after every
                // column has been read.
                val _result = if (_stmtAndReleaser_2.step()) {
                    // The stored id is narrowed to Int, keeping its low 32 bits.
                    val _tmpId_2 = _stmtAndReleaser_2.getLong(_cursorIndexOfId_2).toInt()
                    val _tmpIdentifier = _stmtAndReleaser_2.getText(_cursorIndexOfIdentifier)
                    val _tmpTitle: String = _stmtAndReleaser_2.getText(_cursorIndexOfTitle)
                    val _tmpSortAs: String = _stmtAndReleaser_2.getText(_cursorIndexOfSortAs)
                    val _tmpPublished: String = _stmtAndReleaser_2.getText(_cursorIndexOfPublished)
                    val _tmpDateAcquired: String = _stmtAndReleaser_2.getText(_cursorIndexOfDateAcquired)
                    val _tmp_2 = _stmtAndReleaser_2.getText(_cursorIndexOfLanguage)
                    // The converter's decodeStrings turns the stored text into a list; author,
                    // publisher, editors and isbns go through the same call.
                    val _tmpLanguage: List<String> =
                        dao.converter.decodeStrings(
                            _tmp_2
                        )
                    val _tmp_3 = _stmtAndReleaser_2.getText(_cursorIndexOfAuthor)
                    val _tmpAuthor: List<String> =
                        dao.converter.decodeStrings(_tmp_3)
                    val _tmp_4 = _stmtAndReleaser_2.getText(_cursorIndexOfPublisher)
                    val _tmpPublisher: List<String> =
                        dao.converter.decodeStrings(_tmp_4)
                    val _tmp_5 = _stmtAndReleaser_2.getText(_cursorIndexOfEditors)
                    val _tmpEditors: List<String> =
                        dao.converter.decodeStrings(_tmp_5)
                    val _tmpSubject: String = _stmtAndReleaser_2.getText(_cursorIndexOfSubject)
                    val _tmpDescription: String = _stmtAndReleaser_2.getText(_cursorIndexOfDescription)
                    val _tmpImprint: String = _stmtAndReleaser_2.getText(_cursorIndexOfImprint)
                    val _tmp_6 = _stmtAndReleaser_2.getText(_cursorIndexOfIsbns)
                    val _tmpIsbns: List<String> =
                        dao.converter.decodeStrings(_tmp_6)
                    val _tmp_7 = _stmtAndReleaser_2.getText(_cursorIndexOfImages)
                    // Images and links have their own converter parsers; their results go straight
                    // into PublicationEntity.
                    val _tmpImages =
                        dao.converter.parseImages(_tmp_7)
                    val _tmp_8 = _stmtAndReleaser_2.getText(_cursorIndexOfLinks)
                    val _tmpLinks =
                        dao.converter.parseLinks(_tmp_8)
                    // The rating is read as a double; the count below is narrowed to Int.
                    val _tmpAverageRating = _stmtAndReleaser_2.getDouble(_cursorIndexOfAverageRating)
                    val _tmpRatingCount = _stmtAndReleaser_2.getLong(_cursorIndexOfRatingCount).toInt()
                    // Arguments are positional. Several neighbours share a type, such as title and
                    // sortAs, so reordering PublicationEntity's parameters would swap fields
                    // silently and still compile.
                    val _CollectionPublicationQuery_stmtAndReleaser_2 = PublicationEntity(
                        _tmpId_2,
                        _tmpIdentifier,
                        _tmpTitle,
                        _tmpSortAs,
                        _tmpPublished,
                        _tmpDateAcquired,
                        _tmpLanguage,
                        _tmpAuthor,
                        _tmpPublisher,
                        _tmpEditors,
                        _tmpSubject,
                        _tmpDescription,
                        _tmpImprint,
                        _tmpIsbns,
                        _tmpImages,
                        _tmpLinks,
                        _tmpAverageRating,
                        _tmpRatingCount
                    )
                    // The identifier is read again for the lookup, which returns the list
                    // loadFileStates filled for this row.
                    val _tmpFileStatesCollection: List<FileStateEntity> =
                        MapUtils.getValue(
                            _stmtAndReleaser_2.getText(_cursorIndexOfIdentifier),
                            _fileStatesMap
                        ) as List<FileStateEntity>
                    // Null when loadBookStates stored nothing for this identifier, since the
                    // seeded placeholder stays in place.
                    val _tmpBookStatesEntity: BookStateEntity? =
                        _bookStatesMap.get(_stmtAndReleaser_2.getText(_cursorIndexOfIdentifier))
                    // Joins the publication with its file states and possibly null book state;
                    // this is the value taken when a row matched.
                    PublicationWithStatesEntity(
                        _CollectionPublicationQuery_stmtAndReleaser_2,
                        _tmpFileStatesCollection,
                        _tmpBookStatesEntity
                    )
                } else {
                    // Null when the query matched no row.
                    null
                }
                // The result leaves the try block here, after which finally closes the statement.
                _result

            } finally {
                // Closes the statement after the result is built or when anything above throws.
                _stmtAndReleaser_2.close()
            }
        }

        else -> {
            // Every queryType other than 0, 1 and 2 lands here and runs the same publications
            // lookup and joins as branch 2, returning PublicationWithStatesEntity or null.
            val _stmtAndReleaser_3 = (connection as SQLiteConnection).prepare(
                "SELECT * FROM publications WHERE identifier = ?"
            )
            try {
                val _argIndex_3 = 1
                // The key is bound as the identifier at parameter 1.
                _stmtAndReleaser_3.bindText(_argIndex_3, key)
                val _cursorIndexOfId_3 = CursorUtil.getColumnIndex(_stmtAndReleaser_3, "id")
                val _cursorIndexOfIdentifier_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "identifier")
                val _cursorIndexOfTitle_1 = CursorUtil.getColumnIndex(_stmtAndReleaser_3, "title")
                val _cursorIndexOfSortAs_1 = CursorUtil.getColumnIndex(_stmtAndReleaser_3, "sortAs")
                val _cursorIndexOfPublished_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "published")
                val _cursorIndexOfDateAcquired_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "dateAcquired")
                val _cursorIndexOfLanguage_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "language")
                val _cursorIndexOfAuthor_1 = CursorUtil.getColumnIndex(_stmtAndReleaser_3, "author")
                val _cursorIndexOfPublisher_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "publisher")
                val _cursorIndexOfEditors_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "editors")
                val _cursorIndexOfSubject_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "subject")
                val _cursorIndexOfDescription_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "description")
                val _cursorIndexOfImprint_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "imprint")
                val _cursorIndexOfIsbns_1 = CursorUtil.getColumnIndex(_stmtAndReleaser_3, "isbns")
                val _cursorIndexOfImages_1 = CursorUtil.getColumnIndex(_stmtAndReleaser_3, "images")
                val _cursorIndexOfLinks_1 = CursorUtil.getColumnIndex(_stmtAndReleaser_3, "links")
                val _cursorIndexOfAverageRating_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "averageRating")
                val _cursorIndexOfRatingCount_1 =
                    CursorUtil.getColumnIndex(_stmtAndReleaser_3, "ratingCount")
                // As in branch 2: one list per identifier for file states and one nullable book
                // state per identifier, seeded with null.
                val _fileStatesMap_1 = ListMultimap<String, ArrayList<FileStateEntity>>(0)
                val _bookStatesMap_1 = ListMultimap<String, BookStateEntity?>(0)
                // The first pass only gathers identifiers; no entity is built yet.
                while (_stmtAndReleaser_3.step()) {
                    val _tmpKey_5 = _stmtAndReleaser_3.getText(_cursorIndexOfIdentifier_1)
                    if (!_fileStatesMap_1.containsKey(_tmpKey_5)) {
                        _fileStatesMap_1.put(_tmpKey_5, ArrayList())
                    }
                    _bookStatesMap_1.put(_stmtAndReleaser_3.getText(_cursorIndexOfIdentifier_1), null)
                }
                // reset keeps the binding, so the entity pass starts again at the first row.
                _stmtAndReleaser_3.reset()
                // Both maps are filled before the row is read so the join below finds its data.
                dao.loadFileStates(
                    connection,
                    _fileStatesMap_1
                )
                dao.loadBookStates(
                    connection,
                    _bookStatesMap_1
                )
                // Only the first matching row is built; no match gives null.
                val _result_1 = if (_stmtAndReleaser_3.step()) {
                    val _tmpId_3 = _stmtAndReleaser_3.getLong(_cursorIndexOfId_3).toInt()
                    val _tmpIdentifier_1 = _stmtAndReleaser_3.getText(_cursorIndexOfIdentifier_1)
                    val _tmpTitle_1: String = _stmtAndReleaser_3.getText(_cursorIndexOfTitle_1)
                    val _tmpSortAs_1: String = _stmtAndReleaser_3.getText(_cursorIndexOfSortAs_1)
                    val _tmpPublished_1: String = _stmtAndReleaser_3.getText(_cursorIndexOfPublished_1)
                    val _tmpDateAcquired_1: String = _stmtAndReleaser_3.getText(_cursorIndexOfDateAcquired_1)
                    val _tmp_9 = _stmtAndReleaser_3.getText(_cursorIndexOfLanguage_1)
                    val _tmpLanguage_1: List<String> =
                        dao.converter.decodeStrings(
                            _tmp_9
                        )
                    val _tmp_10 = _stmtAndReleaser_3.getText(_cursorIndexOfAuthor_1)
                    val _tmpAuthor_1: List<String> =
                        dao.converter.decodeStrings(_tmp_10)
                    val _tmp_11 = _stmtAndReleaser_3.getText(_cursorIndexOfPublisher_1)
                    val _tmpPublisher_1: List<String> =
                        dao.converter.decodeStrings(_tmp_11)
                    val _tmp_12 = _stmtAndReleaser_3.getText(_cursorIndexOfEditors_1)
                    val _tmpEditors_1: List<String> =
                        dao.converter.decodeStrings(_tmp_12)
                    val _tmpSubject_1: String = _stmtAndReleaser_3.getText(_cursorIndexOfSubject_1)
                    val _tmpDescription_1: String = _stmtAndReleaser_3.getText(_cursorIndexOfDescription_1)
                    val _tmpImprint_1: String = _stmtAndReleaser_3.getText(_cursorIndexOfImprint_1)
                    val _tmp_13 = _stmtAndReleaser_3.getText(_cursorIndexOfIsbns_1)
                    val _tmpIsbns_1: List<String> =
                        dao.converter.decodeStrings(_tmp_13)
                    val _tmp_14 = _stmtAndReleaser_3.getText(_cursorIndexOfImages_1)
                    val _tmpImages_1 =
                        dao.converter.parseImages(_tmp_14)
                    val _tmp_15 = _stmtAndReleaser_3.getText(_cursorIndexOfLinks_1)
                    val _tmpLinks_1 =
                        dao.converter.parseLinks(_tmp_15)
                    val _tmpAverageRating_1 = _stmtAndReleaser_3.getDouble(_cursorIndexOfAverageRating_1)
                    // The stored count is narrowed to Int, keeping its low 32 bits.
                    val _tmpRatingCount_1 = _stmtAndReleaser_3.getLong(
                        _cursorIndexOfRatingCount_1
                    ).toInt()
                    // Positional arguments in the same order as branch 2; keep the two in step
                    // with PublicationEntity.
                    val _CollectionPublicationQuery_stmtAndReleaser_3 = PublicationEntity(
                        _tmpId_3,
                        _tmpIdentifier_1,
                        _tmpTitle_1,
                        _tmpSortAs_1,
                        _tmpPublished_1,
                        _tmpDateAcquired_1,
                        _tmpLanguage_1,
                        _tmpAuthor_1,
                        _tmpPublisher_1,
                        _tmpEditors_1,
                        _tmpSubject_1,
                        _tmpDescription_1,
                        _tmpImprint_1,
                        _tmpIsbns_1,
                        _tmpImages_1,
                        _tmpLinks_1,
                        _tmpAverageRating_1,
                        _tmpRatingCount_1
                    )
                    // Looks up the file-state list under this row's identifier, read afresh from
                    // the statement.
                    val _tmpFileStatesCollection_1: List<FileStateEntity> =
                        MapUtils.getValue(
                            _stmtAndReleaser_3.getText(_cursorIndexOfIdentifier_1),
                            _fileStatesMap_1
                        ) as List<FileStateEntity>
                    // Stays null unless loadBookStates replaced the seeded placeholder.
                    val _tmpBookStatesEntity_1: BookStateEntity? =
                        _bookStatesMap_1.get(_stmtAndReleaser_3.getText(_cursorIndexOfIdentifier_1))
                    // Joins the publication with its file states and possibly null book state.
                    PublicationWithStatesEntity(
                        _CollectionPublicationQuery_stmtAndReleaser_3,
                        _tmpFileStatesCollection_1,
                        _tmpBookStatesEntity_1
                    )
                } else {
                    null
                }
                // The joined entity, or null, becomes the result of invoke.
                _result_1

            } finally {
                // Closes the statement on every exit from this branch.
                _stmtAndReleaser_3.close()
            }
        }
    }

}
