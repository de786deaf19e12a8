package readerstate

/** The reader slider's position and the upper end of its range: the reader state's SliderState. */
typealias SliderProgress = app.reader.state2.SliderState
