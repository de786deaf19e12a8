package collections.util

/** The shared empty list, under the name the polymorphic serializer uses. */
typealias EmptyEntryList = wj.EmptyEntryList
