package reflection

/** A state named by its string [value]; ValueReference reads it. */
class ReaderState(val value: String)
