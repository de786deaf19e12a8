package app.media

/** The formats of the fonts the reader can load from the app's assets. */
enum class FontFormat {
    FONT_TTF,
    FONT_OTF,
    FONT_WOFF,
}
