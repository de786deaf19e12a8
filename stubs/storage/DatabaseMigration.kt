// Stand-in for the schema migration of Readium's LCP licence database. That database is opened only
// when liblcp, the native LCP library, is present, which this build does not ship, so the migration
// never runs here; its statements belong to that library.
package storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Moves the LCP database from [startVersion] to [endVersion]; [kind] selects the steps. */
class DatabaseMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        throw UnsupportedOperationException("The LCP database is only opened with liblcp, which this build does not have")
    }
}
