package publication

/** How a publication's content documents are laid out, under the name the reader state takes it by. */
typealias ContentDocumentLayout = app.json.publication.ContentLayout
