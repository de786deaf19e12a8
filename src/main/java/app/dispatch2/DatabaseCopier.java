/*
 * Passes the canonical form of the given path and the directory held in config.b to
 * C4Database.copyDb under the database name Ebooks_DB, and returns if that succeeds. Any LiteCore
 * or path failure becomes a CollectionException. Before that error is thrown, the Ebooks_DB file
 * or directory that C4Database resolves inside config.b's directory is deleted recursively, so the
 * caller sees the error only after cleanup.
 */
package app.dispatch2;

import com.couchbase.lite.LiteCoreException;
import com.couchbase.lite.internal.core.C4Database;
import com.couchbase.lite.internal.f_2;

import java.io.File;
import java.io.IOException;

import files.FileUtils;

import checks.Preconditions;

public final class DatabaseCopier extends DbSchema {
    @SuppressWarnings("unused")
    public static void copyDatabase(File path, f_2 config) throws CollectionException {
        final String fromPath = config.b;
        // config.b is read before this check, so a null config fails first with a
        // NullPointerException; a null path fails here, before getCanonicalPath.
        Preconditions.assertNotNull(path, "path");
        CollectionException error;
        try {
            C4Database.copyDb(path.getCanonicalPath(), fromPath, "Ebooks_DB", 0, null);
            return;
        }
        catch (LiteCoreException e) { error = CollectionException.fromLiteCore(e); }
        catch (IOException e) {
            // getCanonicalPath can throw IOException; it is wrapped with code 0 in
            // CollectionException.DOMAIN, keeping the cause.
            error = new CollectionException(
                "Failed creating canonical path for " + path, 0, CollectionException.DOMAIN, e);
        }
        // remove whatever the failed copy left behind
        File databaseFile = C4Database.getDatabaseFile(new File(fromPath), "Ebooks_DB");
        // Cleanup relies on C4Database resolving a file; the assertion stops a null from reaching
        // deleteRecursive.
        Preconditions.assertNotNull(databaseFile, "file or directory");
        FileUtils.deleteRecursive(databaseFile);
        throw error;
    }
}
