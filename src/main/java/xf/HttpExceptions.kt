package xf

/** A failed API call (the login error mapper's name for it); [statusCode] is the response status, or 0 when none came. */
typealias HttpException = app.error.ApiException

/** A call that failed for a reason the network layer could not classify. */
typealias UnknownException = app.error.UnknownApiException
