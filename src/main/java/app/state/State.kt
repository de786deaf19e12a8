package app.state

/** Where a search in the book stands, under the name the search sheet uses. */
typealias State = app.reader.state2.SearchStatus
