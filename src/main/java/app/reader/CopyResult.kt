package app.reader

/** What copying the selected text came to. */
sealed class CopyResult
