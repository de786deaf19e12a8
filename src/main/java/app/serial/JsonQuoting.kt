package app.serial

import kotlinx.serialization.json.JsonPrimitive

/** Appends [value] as a JSON string literal, quoted and escaped as kotlinx.serialization prints it. */
fun StringBuilder.appendQuoted(value: String) {
    append(JsonPrimitive(value).toString())
}
