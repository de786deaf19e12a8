package app.database.runner

/** The runner of database work that the account service is given; the service makes no call on it. */
class KotlinDatabaseRunner
