package app.compose.lambda

/** The order the reader's bookmark, highlight and note lists are sorted in. */
enum class ItemRef {
    PAGE_NUMBER,
    LAST_MODIFIED,
    COLOR,
}
