/*
 * Holds tutorialRepository and appContext, and exposes steps, a p0_2 built over mutableSteps,
 * which zk.n_2.c creates from an empty list.
 */
package app.ui3

import android.content.Context

import tutorial.TutorialRepository

import zk.p0_2

class TutorialViewModel(
    val tutorialRepository: TutorialRepository,
    val appContext: Context,
) : p5.o0_2() {
    val mutableSteps = zk.n_2.c(emptyList<Any?>())
    val steps = p0_2(mutableSteps)
}
