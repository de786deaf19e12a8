package serialization

/** A serializer of any value. */
typealias ValueSerializer = kotlinx.serialization.KSerializer<Any?>
