package app.database3

import android.database.sqlite.SQLiteDatabase
import org.readium.r2.shared.publication.w0_2

fun getOrCreateWrapper(
    refHolder: w0_2,
    sqLiteDatabase: SQLiteDatabase
): ConnectionWrapper {
    // Reuse the cached wrapper while it wraps the same database; otherwise
    // wrap this database and keep the new wrapper in the holder.
    var wrapper = refHolder.b as ConnectionWrapper?
    if (wrapper == null || wrapper.db != sqLiteDatabase) {
        wrapper = ConnectionWrapper(sqLiteDatabase)
        refHolder.b = wrapper
    }
    return wrapper
}
