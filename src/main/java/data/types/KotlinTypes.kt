package data.types

/*
 * Kotlin's own types, under the names these callers take them by.
 */
typealias Lazy<T> = kotlin.Lazy<T>
typealias LazyMode = kotlin.LazyThreadSafetyMode
typealias Pair2<A, B> = kotlin.Pair<A, B>
