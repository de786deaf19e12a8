package readermodel

/** The reading direction the reader starts with. */
typealias ReaderDirectionDefault = settings.ReaderDirection.Horizontal

/** The screen keeps its orientation. */
typealias ReaderRotationFixed = settings.ReaderRotation.Locked

/** The screen turns with the device. */
typealias ReaderRotationPortrait = settings.ReaderRotation.Unlocked
