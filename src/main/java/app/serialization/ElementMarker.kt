package app.serialization

/**
 * Tracks, while a JSON object is decoded, whether the element last checked is a required element
 * whose descriptor is nullable, so that its absence reads as null instead of failing.
 */
class ElementMarker {
    var isUnmarkedNull: Boolean = false
}
