package app.reader.popup

/** The reader's bound callbacks that the annotation popup calls, under the name the popup gives them. */
typealias PopupAction = app.reader7.ActionDispatcher2
