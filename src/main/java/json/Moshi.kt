package json

/**
 * The generated JSON adapters name Moshi's classes through this package; they are Moshi's own.
 */
typealias Moshi = com.squareup.moshi.Moshi
typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias JsonClass = com.squareup.moshi.JsonClass
typealias Types = com.squareup.moshi.Types
