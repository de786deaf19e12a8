package resource

/** A publication resource, under the name the decryption code uses. */
typealias Resource = app.resource.core.Resource
