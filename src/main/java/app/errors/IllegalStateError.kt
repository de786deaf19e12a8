package app.errors

/**
 * Thrown where the code reaches a state it rules out, such as a coroutine resumed before it
 * started; [code] tells the places apart.
 */
class IllegalStateError : IllegalStateException {
    constructor(code: Int) : super("Illegal state ($code)")
    constructor(cause: Throwable) : super(cause)
}
