package app.chapters

/** A tab of the contents sheet (AboutBookItem, ChaptersItem), under the name the sheet's composables give it. */
typealias ChunkEntry = SelectableItem
