package util

/** Media3's byte buffer reader, under the name the publication storage uses. */
typealias ParsableByteArray = androidx.media3.common.util.ParsableByteArray
