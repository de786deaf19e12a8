package pa

// The document layout (app.json.publication.ContentLayout) under the obfuscated name the first commit's
// reader settings composables use.

/** Whether a document reflows or keeps fixed pages. */
typealias f_2 = app.json.publication.ContentLayout
