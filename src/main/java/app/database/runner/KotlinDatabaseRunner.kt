package app.database.runner

/** The runner of database work that the account service is given: the reading-session DAO. */
typealias KotlinDatabaseRunner = app.dao.UserPrefs
