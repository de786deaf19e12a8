package app.reader7

/**
 * Where a navigation with the page slider stands: none, the reader moving to the slider's page,
 * or settling there, when the next visible range is the one it moved to.
 */
enum class SliderNavigationState {
    IDLE,
    NAVIGATING,
    SETTLING,
}
