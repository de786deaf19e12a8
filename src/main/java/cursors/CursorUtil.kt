package cursors

/** The same column look-ups as dbutil.CursorUtil. */
typealias CursorUtil = dbutil.CursorUtil
