package errors

import publication.resource.FetchFailure

/** A [FetchFailure] carried as an exception, so it can travel where a throwable is expected. */
class WrappedFetchFailure(val failure: FetchFailure) : Exception(failure.b())
