package app.dispatch3

import app.ui3.AppUtils

public class MissingFieldException(
    /**
     * Names of all the missing fields.
     */
    public val missingFields: List<String>,
    message: String?,
    cause: Throwable?
) : SerializationException(
    message,
    cause
) {

    /**
     * Wraps the single name in a one-element list and attaches no cause.
     */
    public constructor(missingField: String, serialName: String) : this(
        AppUtils.singletonList(missingField),
        "Field '$missingField' is required for type with serial name '$serialName', but it was missing",
        null
    )
}
