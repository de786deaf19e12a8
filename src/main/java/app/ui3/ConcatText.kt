package app.ui3

/** Joins a message and a value; a null value is written as "null". */
fun concatText(prefix: String, value: Any?): String = prefix + value
