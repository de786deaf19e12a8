package app.tutorial

/** Whether the tutorials have been shown; the same as tutorial.TutorialRepository. */
typealias TutorialRepository = tutorial.TutorialRepository

/** The reader-tutorial flag; the same as tutorial.ReaderTutorialFlagResult. */
typealias TutorialFlag = tutorial.ReaderTutorialFlagResult
