package logsinks

/** The sink that writes the database's log messages to the Android log. */
typealias ConsoleSink = db.log.ConsoleLogSink
