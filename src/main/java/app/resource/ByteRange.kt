package app.resource

/** A byte range of a resource, as the resource providers take it. */
typealias ByteRange = app.io.ByteRange
