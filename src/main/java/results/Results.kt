package results

/** The toolkit's result under the names the licence download uses. */
typealias DecryptResult<S, F> = result.DecryptResult<S, F>

typealias Success<S> = result.Success<S>

typealias Failure<F> = result.Failure<F>

typealias MessageError = result.MessageError
