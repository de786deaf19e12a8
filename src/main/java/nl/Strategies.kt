package nl

typealias a_2<T> = kotlinx.serialization.DeserializationStrategy<T>

/** The failure of encoding or decoding a value. */
typealias i_2 = kotlinx.serialization.SerializationException
