package mh

typealias TutorialStep = app.tutorial.TutorialStep

typealias TutorialPageItem = app.tutorial.TutorialStep

typealias TutorialRepository = tutorial.TutorialRepository

/** The first-time-tutorial flag, set once sign-in from the tutorial has finished. */
typealias LoggedInFlag = tutorial.TutorialFlagResult

/** The reader-tutorial flag. */
typealias TutorialStatus = tutorial.ReaderTutorialFlagResult
