package app.failures

/** An error described by a message, under the name the helpers use. */
typealias ErrorInfo = mo.c_2
