package reader

/** Takes the position the reader's progress slider is dragged to (the reader's bound action). */
typealias SeekHandler = app.reader7.ActionDispatcher2
