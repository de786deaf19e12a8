package settings

/** The font the reader shows the book in; [Original] keeps the book's own. */
sealed interface FontType {
    data object Original : FontType

    data object Simple : FontType

    data object Traditional : FontType

    data object OpenDyslexic : FontType
}

/** The font type, under the name the reader settings give it. */
typealias ItemLookup = FontType

/** The font the reader starts with. */
typealias DefaultFontType = FontType.Original
