package onboarding

/** The first-time tutorial flag, under the name its writer uses. */
typealias TutorialRepository = tutorial.TutorialFlagResult

/** The reader tutorial flag, under the name its writer uses. */
typealias ReaderTutorialRepository = tutorial.ReaderTutorialFlagResult
