package n9

/** The name the helpers that pick identifiers, languages and titles give publication metadata. */
typealias e_2 = app.model.ReaderState
