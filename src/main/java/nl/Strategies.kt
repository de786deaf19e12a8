package nl

typealias a_2<T> = kotlinx.serialization.DeserializationStrategy<T>
