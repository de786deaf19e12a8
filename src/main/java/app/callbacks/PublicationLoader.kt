/*
 * Loads related rows for many parent keys at once and writes them into a caller-supplied
 * ListMultimap. Each loader reads the map's keys, builds one SELECT … IN (…) with a placeholder
 * per key, binds the keys in iteration order, and adds or stores the mapped entities under the
 * matching key. loadPublications and loadPublicationsLite join publications through
 * publication_collection_cross_ref by collectionId. They scan the result once to gather
 * publication identifiers, fill per-identifier maps through loadFileStates, loadBookStates and,
 * for the full variant, loadDownloads, then reset the statement and read it again to build wrapper
 * entities. Maps with more than 999 entries are handed to UriUtils.queryInChunks with a MapFiller
 * tagged 0–4. The decoding converter is obtained lazily on first use.
 */
package app.callbacks

import androidx.media3.session.legacy.b_2
import app.database.BookStateEntity
import app.database.DownloadEntity
import app.database.FileStateEntity
import app.database.PublicationEntity
import app.database.PublicationWithStatesAndDownloadsEntity
import app.database.PublicationWithStatesEntity
import app.insets.ObjectHelpers
import app.reader.ui.Database
import download.DownloadStatus
import app.converters.JsonConverters
import batching.UriUtils
import collection.ListMultimap
import collection.MapKeySet
import dbutil.CursorUtil
import maps.MapUtils
import sqlite.SqlConnection

class PublicationLoader(val database: Database) : PublicationDao {

    /**
     * Resolved through DependencyProvider only when a row first needs a date or list decoded, so
     * constructing the loader does not touch the Database lookup.
     */
    val converter: JsonConverters by lazy {
        DependencyProvider(database, 3).invoke()
    }

    val insertAdapter = MultiEntityInsertAdapter(this, 3)
    private val resultFactory = LoadEpubContinuation(0)
    val updateAdapter = StateUpdateAdapter(this, 2)

    /**
     * The keys are book identifiers and the values start as null placeholders. A matching row
     * stores a BookStateEntity under its identifier, and keys with no row are left untouched.
     */
    fun loadBookStates(
        connection: SqlConnection,
        map: ListMultimap<String, BookStateEntity?>
    ) {
        // The cast to MapKeySet gives access to keyList for the size checks, while binding below
        // walks the key set's own iterator.
        val keys = map.keySet() as MapKeySet
        val keyList = keys.keyList
        // With no keys there would be nothing to put in the IN list, so no query is run.
        if (keyList.isEmpty()) return
        // Large key sets are loaded in chunks
        if (map.size > 999) {
            // This keeps the number of ? placeholders within 999, the long-standing SQLite default
            // limit on bound parameters. Tag 1 is passed to MapFiller here.
            UriUtils.queryInChunks(map, false, MapFiller(this, connection, 1))
            return
        }

        val builder = ObjectHelpers.newBuilder(
            "SELECT `id`,`markedRead`,`identifier`,`couchBaseBookStateId`,`modifiedAt` FROM `book_state` WHERE `identifier` IN ("
        )
        b_2.F(
            keyList.size,
            builder
        )
        builder.append(")")

        // Keys are bound from position 1 upward in iteration order. For example, keys "a", "b" and
        // "c" fill placeholders 1, 2 and 3.
        val statement = connection.prepare(builder.toString())
        var position = 1
        val bindCheck = keys.iterator()
        while (bindCheck.hasNext()) {
            val key = bindCheck.next() as String
            statement.bindText(position, key)
            position++
        }

        try {
            // getColumnIndex is used only to locate the key column. If it reports -1, nothing is
            // read, and the finally block still closes the statement.
            val columnIndex = CursorUtil.getColumnIndex(statement, "identifier")
            if (columnIndex == -1) return
            // Fields are read by fixed positions 0–4, which follow the order of the SELECT list
            // above.
            while (statement.step()) {
                val identifier = statement.getString(columnIndex)
                // Rows whose identifier is not a key in the map are skipped.
                if (map.containsKey(identifier)) {
                    val entity = BookStateEntity(
                        id = statement.getLong(0).toInt(),
                        markedRead = statement.getLong(1).toInt() != 0,
                        identifier = statement.getString(2),
                        couchBaseBookStateId = if (statement.isNull(3)) null else {
                            statement.getString(3)
                        },
                        modifiedAt = converter.millisToInstant(
                            if (statement.isNull(4)) null else statement.getLong(4)
                        )
                    )
                    // The entity is stored under its identifier, which is what loadPublications
                    // later reads back with get.
                    map.put(identifier, entity)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * The keys are publication identifiers, each with a pre-created list. Every matching downloads
     * row is appended to that list, so a publication without downloads keeps an empty list.
     */
    fun loadDownloads(
        connection: SqlConnection,
        map: ListMultimap<String, ArrayList<DownloadEntity>>
    ) {
        val keys = map.keySet() as MapKeySet
        val keyList = keys.keyList
        if (keyList.isEmpty()) return
        // Tag 2 is passed to MapFiller for the chunked path.
        if (map.size > 999) {
            UriUtils.queryInChunks(map, true, MapFiller(this, connection, 2))
            return
        }

        val builder = ObjectHelpers.newBuilder(
            "SELECT `fileStateId`,`publicationId`,`progress`,`status`,`startTime`,`updateTime`,`isLcpFile`,`contentLength`,`notificationId` FROM `downloads` WHERE `publicationId` IN ("
        )
        b_2.F(
            keyList.size,
            builder
        )
        builder.append(")")

        val statement = connection.prepare(builder.toString())
        var position = 1
        val bindCheck = keys.iterator()
        while (bindCheck.hasNext()) {
            val key = bindCheck.next() as String
            statement.bindText(position, key)
            position++
        }

        try {
            // The publicationId column is used to route each row. If it cannot be found, the
            // method returns with the lists unchanged.
            val columnIndex = CursorUtil.getColumnIndex(statement, "publicationId")
            if (columnIndex == -1) return
            while (statement.step()) {
                // A null list means the row's publicationId is not a key in the map, and the row
                // is ignored.
                val list = map.get(statement.getString(columnIndex))
                if (list != null) {
                    list.add(
                        DownloadEntity(
                            fileStateId = statement.getString(0),
                            publicationId = statement.getString(1),
                            progress = statement.getDouble(2).toFloat(),
                            status = toDownloadState(statement.getString(3)),
                            startTime = converter.millisToInstant(
                                if (statement.isNull(4)) null else statement.getLong(4)
                            ) ?: throw IllegalStateException(
                                "Expected NON-NULL 'java.time.Instant', but it was NULL."
                            ),
                            updateTime = converter.millisToInstant(
                                if (statement.isNull(5)) null else statement.getLong(5)
                            ) ?: throw IllegalStateException(
                                "Expected NON-NULL 'java.time.Instant', but it was NULL."
                            ),
                            isLcpFile = statement.getLong(6).toInt() != 0,
                            contentLength = if (statement.isNull(7)) null else statement.getLong(7),
                            notificationId = if (statement.isNull(8)) null else statement.getLong(
                                8
                            ).toInt()
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * The keys are identifiers, each with a pre-created list that collects every file_state row
     * sharing that identifier.
     */
    fun loadFileStates(
        connection: SqlConnection,
        map: ListMultimap<String, ArrayList<FileStateEntity>>
    ) {
        val keys = map.keySet() as MapKeySet
        val keyList = keys.keyList
        if (keyList.isEmpty()) return
        // Tag 0 is passed to MapFiller for the chunked path.
        if (map.size > 999) {
            UriUtils.queryInChunks(map, true, MapFiller(this, connection, 0))
            return
        }

        val builder = ObjectHelpers.newBuilder(
            "SELECT `id`,`hashFile`,`couchBaseFileStateId`,`progress`,`position`,`identifier`,`downloadUrl`,`passphrase`,`rawMediaType`,`dateLastOpened`,`href` FROM `file_state` WHERE `identifier` IN ("
        )
        b_2.F(
            keyList.size,
            builder
        )
        builder.append(")")

        val statement = connection.prepare(builder.toString())
        var position = 1
        val bindCheck = keys.iterator()
        while (bindCheck.hasNext()) {
            val key = bindCheck.next() as String
            statement.bindText(position, key)
            position++
        }

        try {
            val columnIndex = CursorUtil.getColumnIndex(statement, "identifier")
            if (columnIndex == -1) return
            while (statement.step()) {
                // identifier is nullable in this table. Rows with a NULL identifier cannot match
                // any key and are skipped.
                val identifier = if (statement.isNull(columnIndex)) {
                    null
                } else {
                    statement.getString(columnIndex)
                }
                if (identifier != null) {
                    val list = map.get(identifier)
                    if (list != null) {
                        // Positions 0–10 follow the SELECT list. progress is narrowed from Long to
                        // Int, and hashFile, position and rawMediaType are read without a NULL
                        // check, while the other optional text columns become null for SQL NULL.
                        list.add(
                            FileStateEntity(
                                id = statement.getLong(0).toInt(),
                                hashFile = statement.getString(1),
                                couchBaseFileStateId = if (statement.isNull(2)) null else {
                                    statement.getString(2)
                                },
                                progress = statement.getLong(3).toInt(),
                                position = statement.getString(4),
                                identifier = if (statement.isNull(5)) null else {
                                    statement.getString(5)
                                },
                                downloadUrl = if (statement.isNull(6)) null else {
                                    statement.getString(6)
                                },
                                passphrase = if (statement.isNull(7)) null else {
                                    statement.getString(7)
                                },
                                rawMediaType = statement.getString(8),
                                dateLastOpened = converter.millisToInstant(
                                    if (statement.isNull(9)) null else statement.getLong(9)
                                ),
                                href = if (statement.isNull(10)) null else statement.getString(10)
                            )
                        )
                    }
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * The keys are collection ids. Each map value collects one wrapper per publication joined to
     * that collection, carrying the publication's file states, book state and downloads.
     */
    fun loadPublications(
        connection: SqlConnection,
        map: ListMultimap<String, ArrayList<PublicationWithStatesAndDownloadsEntity>>
    ) {
        val keys = map.keySet() as MapKeySet
        val keyList = keys.keyList
        if (keyList.isEmpty()) return
        // Tag 3 is passed to MapFiller for the chunked path.
        if (map.size > 999) {
            UriUtils.queryInChunks(map, true, MapFiller(this, connection, 3))
            return
        }

        // collectionId is the 19th selected column (position 18). Position 1 is the publication
        // identifier used to key all relations.
        val builder = ObjectHelpers.newBuilder(
            "SELECT `publications`.`id` AS `id`,`publications`.`identifier` AS `identifier`,`publications`.`title` AS `title`,`publications`.`sortAs` AS `sortAs`,`publications`.`published` AS `published`,`publications`.`dateAcquired` AS `dateAcquired`,`publications`.`language` AS `language`,`publications`.`author` AS `author`,`publications`.`publisher` AS `publisher`,`publications`.`editors` AS `editors`,`publications`.`subject` AS `subject`,`publications`.`description` AS `description`,`publications`.`imprint` AS `imprint`,`publications`.`isbns` AS `isbns`,`publications`.`images` AS `images`,`publications`.`links` AS `links`,`publications`.`averageRating` AS `averageRating`,`publications`.`ratingCount` AS `ratingCount`,_junction.`collectionId` FROM `publication_collection_cross_ref` AS _junction INNER JOIN `publications` ON (_junction.`publicationId` = `publications`.`identifier`) WHERE _junction.`collectionId` IN ("
        )
        b_2.F(
            keyList.size,
            builder
        )
        builder.append(")")

        val statement = connection.prepare(builder.toString())
        var position = 1
        val bindCheck = keys.iterator()
        while (bindCheck.hasNext()) {
            val key = bindCheck.next() as String
            statement.bindText(position, key)
            position++
        }

        try {
            // Three side maps keyed by publication identifier are filled during the first pass and
            // then handed to the relation loaders.
            val fileStateMap = ListMultimap<String, ArrayList<FileStateEntity>>(0)
            val bookStateMap = ListMultimap<String, BookStateEntity?>(0)
            val downloadMap = ListMultimap<String, ArrayList<DownloadEntity>>(0)

            // First pass collects the publication keys, then the relations are loaded
            while (statement.step()) {
                val identifier = statement.getString(1)
                // The containsKey checks mean a publication that appears in several collections
                // gets a single list, instead of a new empty list replacing one already filled.
                if (!fileStateMap.containsKey(identifier)) {
                    fileStateMap.put(identifier, ArrayList())
                }
                // A null placeholder is enough, because loadBookStates only needs the key and
                // writes the entity itself.
                bookStateMap.put(statement.getString(1), null)
                val downloadId = statement.getString(1)
                if (!downloadMap.containsKey(downloadId)) {
                    downloadMap.put(downloadId, ArrayList())
                }
            }

            // The statement is rewound so the second loop steps over the same rows again without
            // rebinding the collection ids.
            statement.reset()
            // The relation loaders must run between the two passes, so the side maps are filled
            // before any wrapper reads them. They prepare their own statements on the same
            // connection while this one is still open.
            loadFileStates(connection, fileStateMap)
            loadBookStates(connection, bookStateMap)
            loadDownloads(connection, downloadMap)

            while (statement.step()) {
                // Each row is routed by its collectionId. For example, with keys ["c1"] and
                // publication "p1" linked to c1 having two file_state rows, map["c1"] receives one
                // wrapper whose states hold two entries.
                val list = map.get(statement.getString(18))
                if (list != null) {
                    // Positions 0–17 follow the SELECT list. The list-valued columns are decoded
                    // from stored strings by the converter, and ratingCount is narrowed to Int.
                    val publication = PublicationEntity(
                        id = statement.getLong(0).toInt(),
                        identifier = statement.getString(1),
                        title = statement.getString(2),
                        sortAs = statement.getString(3),
                        published = statement.getString(4),
                        dateAcquired = statement.getString(5),
                        language = converter.decodeStrings(
                            statement.getString(6)
                        ),
                        author = converter.decodeStrings(
                            statement.getString(7)
                        ),
                        publisher = converter.decodeStrings(
                            statement.getString(8)
                        ),
                        editors = converter.decodeStrings(
                            statement.getString(9)
                        ),
                        subject = statement.getString(10),
                        description = statement.getString(11),
                        imprint = statement.getString(12),
                        isbns = converter.decodeStrings(
                            statement.getString(13)
                        ),
                        images = converter.parseImages(
                            statement.getString(14)
                        ),
                        links = converter.parseLinks(
                            statement.getString(15)
                        ),
                        averageRating = statement.getDouble(16),
                        ratingCount = statement.getLong(17).toInt()
                    )
                    // bookState is read with get and may be null when no book_state row matched.
                    // The states and downloads come from the lists filled by the relation loaders.
                    list.add(
                        PublicationWithStatesAndDownloadsEntity(
                            product = publication,
                            states = MapUtils.getValue(statement.getString(1), fileStateMap),
                            bookState = bookStateMap.get(statement.getString(1)),
                            downloads = MapUtils.getValue(statement.getString(1), downloadMap)
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * This follows the same two-pass scheme as loadPublications but builds
     * PublicationWithStatesEntity, so downloads are never queried.
     */
    fun loadPublicationsLite(
        connection: SqlConnection,
        map: ListMultimap<String, ArrayList<PublicationWithStatesEntity>>
    ) {
        val keys = map.keySet() as MapKeySet
        val keyList = keys.keyList
        if (keyList.isEmpty()) return
        // Tag 4 is passed to MapFiller for the chunked path.
        if (map.size > 999) {
            UriUtils.queryInChunks(map, true, MapFiller(this, connection, 4))
            return
        }

        val builder = ObjectHelpers.newBuilder(
            "SELECT `publications`.`id` AS `id`,`publications`.`identifier` AS `identifier`,`publications`.`title` AS `title`,`publications`.`sortAs` AS `sortAs`,`publications`.`published` AS `published`,`publications`.`dateAcquired` AS `dateAcquired`,`publications`.`language` AS `language`,`publications`.`author` AS `author`,`publications`.`publisher` AS `publisher`,`publications`.`editors` AS `editors`,`publications`.`subject` AS `subject`,`publications`.`description` AS `description`,`publications`.`imprint` AS `imprint`,`publications`.`isbns` AS `isbns`,`publications`.`images` AS `images`,`publications`.`links` AS `links`,`publications`.`averageRating` AS `averageRating`,`publications`.`ratingCount` AS `ratingCount`,_junction.`collectionId` FROM `publication_collection_cross_ref` AS _junction INNER JOIN `publications` ON (_junction.`publicationId` = `publications`.`identifier`) WHERE _junction.`collectionId` IN ("
        )
        b_2.F(
            keyList.size,
            builder
        )
        builder.append(")")

        val statement = connection.prepare(builder.toString())
        var position = 1
        val bindCheck = keys.iterator()
        while (bindCheck.hasNext()) {
            val key = bindCheck.next() as String
            statement.bindText(position, key)
            position++
        }

        try {
            val fileStateMap = ListMultimap<String, ArrayList<FileStateEntity>>(0)
            val bookStateMap = ListMultimap<String, BookStateEntity?>(0)

            // The first pass only gathers publication identifiers, deduplicating file-state lists
            // as in loadPublications.
            while (statement.step()) {
                val identifier = statement.getString(1)
                if (!fileStateMap.containsKey(identifier)) {
                    fileStateMap.put(identifier, ArrayList())
                }
                bookStateMap.put(statement.getString(1), null)
            }

            // The statement is rewound for the second pass after the file and book states are
            // loaded.
            statement.reset()
            loadFileStates(connection, fileStateMap)
            loadBookStates(connection, bookStateMap)

            while (statement.step()) {
                // As in the full variant, position 18 is the collectionId, and rows for
                // collections that are not keys are skipped.
                val list = map.get(statement.getString(18))
                if (list != null) {
                    val publication = PublicationEntity(
                        id = statement.getLong(0).toInt(),
                        identifier = statement.getString(1),
                        title = statement.getString(2),
                        sortAs = statement.getString(3),
                        published = statement.getString(4),
                        dateAcquired = statement.getString(5),
                        language = converter.decodeStrings(
                            statement.getString(6)
                        ),
                        author = converter.decodeStrings(
                            statement.getString(7)
                        ),
                        publisher = converter.decodeStrings(
                            statement.getString(8)
                        ),
                        editors = converter.decodeStrings(
                            statement.getString(9)
                        ),
                        subject = statement.getString(10),
                        description = statement.getString(11),
                        imprint = statement.getString(12),
                        isbns = converter.decodeStrings(
                            statement.getString(13)
                        ),
                        images = converter.parseImages(
                            statement.getString(14)
                        ),
                        links = converter.parseLinks(
                            statement.getString(15)
                        ),
                        averageRating = statement.getDouble(16),
                        ratingCount = statement.getLong(17).toInt()
                    )
                    // The wrapper pairs the publication with its file-state list and its possibly
                    // null book state.
                    list.add(
                        PublicationWithStatesEntity(
                            product = publication,
                            states = MapUtils.getValue(statement.getString(1), fileStateMap),
                            bookState = bookStateMap.get(statement.getString(1))
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    companion object {
        /**
         * This is an exact, case-sensitive match on the eight stored names. For example,
         * "DOWNLOADED" maps to DownloadStatus.DOWNLOADED, while "downloaded" or an empty string
         * falls through to the exception.
         */
        fun toDownloadState(s: String): DownloadStatus {
            when (s) {
                "PAUSED" -> return DownloadStatus.PAUSED
                "QUEUED" -> return DownloadStatus.QUEUED
                "DOWNLOADED" -> return DownloadStatus.DOWNLOADED
                "CANCELLED" -> return DownloadStatus.CANCELLED
                "NONE" -> return DownloadStatus.NONE
                "REMOVING" -> return DownloadStatus.REMOVING
                "DOWNLOADING" -> return DownloadStatus.DOWNLOADING
                "FAILED" -> return DownloadStatus.FAILED
            }
            throw IllegalArgumentException("Can't convert value to enum, unknown value: " + s)
        }
    }
}
