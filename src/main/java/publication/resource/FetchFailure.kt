package publication.resource

import app.read.ErrorInfo

/** The asset could not be read while it was being recognised; [errorInfo] tells why. */
class FetchFailure(val errorInfo: ErrorInfo) :
    ResourceBase("An error occurred when trying to read asset.", errorInfo)
