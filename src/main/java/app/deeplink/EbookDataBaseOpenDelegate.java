/*
 * Describes the e-book database's schema to Room's open helper. CREATE builds every table and
 * index, and COLUMNS names each table with the columns it must hold. The Room callbacks below run
 * these arrays: createAllTables and dropAllTables serve creation and rebuilds, onValidateSchema
 * checks an existing file against COLUMNS, and onOpen hands the connection to the generated
 * database class. The two arrays are kept in step by hand, so a table added to CREATE but not to
 * COLUMNS is neither dropped nor checked.
 */
package app.deeplink;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates, drops and checks the tables of the e-book database for RoomOpenHelper, with the
 * columns that the DAOs read and write, and starts the database's invalidation tracker when it
 * opens, so that observed queries are told of changes.
 */
public final class EbookDataBaseOpenDelegate extends RoomOpenHelper.Delegate {

    /** Table name, then its columns in the order of the CREATE statement. */
    private static final String[][] COLUMNS = {
        {"publications", "id", "identifier", "title", "sortAs", "published", "dateAcquired", "language", "author",
            "publisher", "editors", "subject", "description", "imprint", "isbns", "images", "links", "averageRating",
            "ratingCount"},
        {"file_state", "id", "hashFile", "couchBaseFileStateId", "progress", "position", "identifier", "downloadUrl",
            "passphrase", "rawMediaType", "dateLastOpened", "href"},
        {"collections", "id", "name", "iconId", "createdAt"},
        {"publication_collection_cross_ref", "publicationId", "collectionId"},
        {"downloads", "fileStateId", "publicationId", "progress", "status", "startTime", "updateTime", "isLcpFile",
            "contentLength", "notificationId"},
        {"book_state", "id", "markedRead", "identifier", "couchBaseBookStateId", "modifiedAt"},
        {"bookmarks", "id", "page", "percentageInBook", "bookmarkId", "fileStateId", "position", "name", "customName",
            "bookmarkedAt"},
        {"highlights", "id", "page", "percentageInBook", "highlightId", "colorId", "text", "fileStateId", "position",
            "bookmarkedAt"},
        {"notes", "id", "page", "percentageInBook", "noteId", "colorId", "textNote", "selectedText", "fileStateId",
            "position", "modifiedAt"},
        {"reader_settings", "id", "textSize", "isBold", "fontType", "readerColorType", "customPageColor",
            "customTextColor", "readDirection", "textAlignment", "lineSpacing", "wordSpacing", "letterSpacing",
            "paragraphSpacing", "pageMargins", "rotationLocked", "hyphenateText", "modifiedAt"},
    };

    /**
     * Statements run in array order, with each unique index right after its table. IF NOT EXISTS
     * means a repeated run leaves existing tables and rows untouched. Because of the unique
     * indexes, two publications or two book states with the same identifier, or two file states
     * with the same hashFile, cannot both be stored.
     */
    private static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS `publications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`identifier` TEXT NOT NULL, `title` TEXT NOT NULL, `sortAs` TEXT NOT NULL, `published` TEXT NOT NULL, "
            + "`dateAcquired` TEXT NOT NULL, `language` TEXT NOT NULL, `author` TEXT NOT NULL, "
            + "`publisher` TEXT NOT NULL, `editors` TEXT NOT NULL, `subject` TEXT NOT NULL, "
            + "`description` TEXT NOT NULL, `imprint` TEXT NOT NULL, `isbns` TEXT NOT NULL, `images` TEXT NOT NULL, "
            + "`links` TEXT NOT NULL, `averageRating` REAL NOT NULL, `ratingCount` INTEGER NOT NULL)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_publications_identifier` ON `publications` (`identifier`)",
        "CREATE TABLE IF NOT EXISTS `file_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`hashFile` TEXT NOT NULL, `couchBaseFileStateId` TEXT, `progress` INTEGER NOT NULL, "
            + "`position` TEXT NOT NULL, `identifier` TEXT, `downloadUrl` TEXT, `passphrase` TEXT, "
            + "`rawMediaType` TEXT NOT NULL, `dateLastOpened` INTEGER, `href` TEXT)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_file_state_hashFile` ON `file_state` (`hashFile`)",
        "CREATE TABLE IF NOT EXISTS `collections` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, "
            + "`iconId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `publication_collection_cross_ref` (`publicationId` TEXT NOT NULL, "
            + "`collectionId` TEXT NOT NULL, PRIMARY KEY(`publicationId`, `collectionId`))",
        "CREATE TABLE IF NOT EXISTS `downloads` (`fileStateId` TEXT NOT NULL, `publicationId` TEXT NOT NULL, "
            + "`progress` REAL NOT NULL, `status` TEXT NOT NULL, `startTime` INTEGER NOT NULL, "
            + "`updateTime` INTEGER NOT NULL, `isLcpFile` INTEGER NOT NULL, `contentLength` INTEGER, "
            + "`notificationId` INTEGER, PRIMARY KEY(`fileStateId`))",
        "CREATE TABLE IF NOT EXISTS `book_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`markedRead` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `couchBaseBookStateId` TEXT, "
            + "`modifiedAt` INTEGER)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_book_state_identifier` ON `book_state` (`identifier`)",
        "CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`page` INTEGER NOT NULL, `percentageInBook` REAL NOT NULL, `bookmarkId` TEXT, "
            + "`fileStateId` TEXT NOT NULL, `position` TEXT NOT NULL, `name` TEXT NOT NULL, `customName` TEXT, "
            + "`bookmarkedAt` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `highlights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`page` INTEGER NOT NULL, `percentageInBook` REAL NOT NULL, `highlightId` TEXT, "
            + "`colorId` INTEGER NOT NULL, `text` TEXT NOT NULL, `fileStateId` TEXT NOT NULL, "
            + "`position` TEXT NOT NULL, `bookmarkedAt` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`page` INTEGER NOT NULL, `percentageInBook` REAL NOT NULL, `noteId` TEXT, `colorId` INTEGER NOT NULL, "
            + "`textNote` TEXT NOT NULL, `selectedText` TEXT NOT NULL, `fileStateId` TEXT NOT NULL, "
            + "`position` TEXT NOT NULL, `modifiedAt` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `reader_settings` (`id` INTEGER NOT NULL, `textSize` REAL NOT NULL, "
            + "`isBold` INTEGER NOT NULL, `fontType` TEXT NOT NULL, `readerColorType` TEXT NOT NULL, "
            + "`customPageColor` TEXT, `customTextColor` TEXT, `readDirection` TEXT NOT NULL, "
            + "`textAlignment` TEXT NOT NULL, `lineSpacing` REAL NOT NULL, `wordSpacing` REAL NOT NULL, "
            + "`letterSpacing` REAL NOT NULL, `paragraphSpacing` REAL NOT NULL, `pageMargins` REAL NOT NULL, "
            + "`rotationLocked` INTEGER NOT NULL, `hyphenateText` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, "
            + "PRIMARY KEY(`id`))",
    };

    /**
     * onOpen casts this to the generated EbookDataBase_Impl, so passing any other RoomDatabase
     * here makes onOpen throw ClassCastException.
     */
    private final RoomDatabase database;

    public EbookDataBaseOpenDelegate(RoomDatabase database) {
        // Passes 1 to Room as the schema version this delegate describes.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Runs each statement on the given connection in order. A statement that throws ends the
        // loop and leaves the later ones unrun.
        for (String sql : CREATE) {
            db.execSQL(sql);
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops each table by the name at index 0 of its COLUMNS row. SQLite removes a table's
        // indexes along with it, so the three unique indexes need no statement of their own. IF
        // EXISTS lets a partly built database be dropped without error.
        for (String[] table : COLUMNS) {
            db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
    }

    /**
     * Left empty, so nothing beyond the CREATE statements runs when the database file is first
     * made.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database counts as open from here, and the tracker installs its triggers on this
        // connection; until then no observer hears of a change.
        ((com.evderio.reader.database.EbookDataBase_Impl) database).onOpened(db);
    }

    /** A stored table that lacks a column the DAOs use makes the schema invalid. */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Walks the tables in COLUMNS order and stops at the first missing column. TableInfo.read
        // gives an empty column map for a table that does not exist, so a missing table fails on
        // its first listed column.
        for (String[] table : COLUMNS) {
            TableInfo found = TableInfo.read(db, table[0]);
            // The loop starts at 1 because index 0 holds the table name. Only presence is checked:
            // types, nullability, keys and indexes are not compared, and extra stored columns
            // pass. For example, a file_state without href returns false with "file_state has no
            // column href." followed by the TableInfo that was found.
            for (int i = 1; i < table.length; i++) {
                if (!found.columns.containsKey(table[i])) {
                    return new RoomOpenHelper.ValidationResult(false,
                        table[0] + " has no column " + table[i] + ".\n Found:\n" + found);
                }
            }
        }
        // Reached only when every listed column of every table was found.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
