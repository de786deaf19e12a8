package opening

/** The acquisition errors under the names the licence download uses. */
typealias JsonFieldException = app.errors.JsonFieldException

typealias ExceptionWrapper = app.errors.ExceptionWrapper

typealias ReadError = app.errors.ExceptionCause
