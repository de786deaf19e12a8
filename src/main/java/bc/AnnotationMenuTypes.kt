package bc

// The annotation menu's tabs and sort options under the obfuscated names the first commit's decompiled
// screens use; each name is the tree's own class.

/** A sort option of the annotation lists. */
typealias e1_2 = app.compose.lambda.KeyedValue

typealias d1 = app.compose.lambda.SortByPageNumber

typealias b1_2 = app.compose.lambda.SortByColor

/** The order the annotation lists are sorted in. */
typealias f1_2 = app.compose.lambda.ItemRef

/** A tab of the annotation menu. */
typealias m0_2 = app.compose.lambda.SelectableItem

typealias j0_2 = app.compose.lambda.BookmarksItem

typealias k0_2 = app.compose.lambda.HighlightsItem

typealias l0_2 = app.compose.lambda.NotesItem
