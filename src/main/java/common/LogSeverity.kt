package common

/**
 * How severe a log message is, from the most detailed to NONE, which logs nothing. The core log
 * reads them by name.
 */
enum class LogSeverity {
    DEBUG,
    VERBOSE,
    INFO,
    WARNING,
    ERROR,
    NONE,
}
