package app.io

/** The metadata of a resource, as the resource providers report it. */
typealias ResourceMetadata = resource.ResourceMetadata
