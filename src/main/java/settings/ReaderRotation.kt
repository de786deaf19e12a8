package settings

/** Whether the screen keeps its orientation while reading. */
sealed interface ReaderRotation {
    data object Locked : ReaderRotation

    /** The screen turns with the device; the reader starts so. */
    data object Unlocked : ReaderRotation
}

/** The rotation the reader starts with. */
typealias IdleSyncState = ReaderRotation.Unlocked
