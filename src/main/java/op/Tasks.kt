package op

/** The suspend task that dispatches on its case index, under the obfuscated name its callers use. */
typealias b_2 = app.reader.tasks.ReaderSuspendTask
