package format

/** A book's layout (reflowable or pre-paginated), under the name the reader settings panel uses. */
typealias BookFormat = app.json.publication.ContentLayout
