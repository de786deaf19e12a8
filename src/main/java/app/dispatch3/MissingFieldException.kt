/*
 * Serialization error that carries the names of fields absent from the input; the secondary
 * constructor wraps one field name in a list and builds the message from it and the serial name.
 */
package app.dispatch3

import app.ui3.AppUtils
import kotlinx.serialization.SerializationException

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

    public constructor(missingField: String, serialName: String) : this(
        @Suppress("UNCHECKED_CAST") (AppUtils.singletonListOf(missingField) as List<String>),
        "Field '$missingField' is required for type with serial name '$serialName', but it was missing",
        null
    )
}
