/*
 * A checked exception that carries an ImportError in failure, always with the fixed message
 * "Import failed".
 */
package app.download5;

import app.publication.errors.ImportError;

public final class ImportException extends Exception {

    public final ImportError failure;

    public ImportException(ImportError failure) {
        super("Import failed");
        this.failure = failure;
    }
}
