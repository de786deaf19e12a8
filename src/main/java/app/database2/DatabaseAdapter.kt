package app.database2

/** The note DAO; the same as [ServiceLocator]. */
typealias DatabaseAdapter = ServiceLocator

/** The note DAO; the same as [ServiceLocator]. */
typealias NoteStore = ServiceLocator

/** The note DAO; the same as [ServiceLocator]. */
typealias NoteDaoImpl = ServiceLocator
