/*
 * Lets this package refer to app.tutorial.TutorialStep as TutorialStep.
 */
package model

typealias TutorialStep = app.tutorial.TutorialStep
