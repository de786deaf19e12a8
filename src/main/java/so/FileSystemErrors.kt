package so

// The file system errors of a publication (app.filesystem) under the obfuscated names the first commit's
// Kotlin code uses.

typealias h_2 = app.filesystem.FileSystemError

/** The file does not exist. */
typealias e_2 = app.filesystem.FileNotFoundError

/** The app may not read the file. */
typealias f_2 = app.filesystem.FileForbiddenError

/** Reading the file failed in a way that was not foreseen. */
typealias g_2 = app.filesystem.FileUnexpectedError
