package app.dispatch3


/**
 * Runs one of several actions, chosen by caseIndex. context and arg are cast differently in each
 * case, so a pair that does not match its case throws ClassCastException.
 */
class LambdaRunner : kk.a_2 {
  val caseIndex: Int
  val context: Any?

  val arg: Any?

  constructor(caseIndex: Int, context: Any?, arg: Any?) {
    this.caseIndex = caseIndex
    this.context = context
    this.arg = arg
  }

  /**
   * Takes the same three values as the first constructor in a different order, with context typed
   * as String.
   */
  constructor(arg: Any?, context: String?, caseIndex: Int) {
    this.caseIndex = caseIndex
    this.arg = arg
    this.context = context
  }
  override fun invoke(): Any? {
    // Every kind of the first commit's LambdaRunner (src/main/java/app/dispatch3/LambdaRunner.kt) is a lambda of
    // library internals that the app does not build.
    throw IllegalArgumentException("LambdaRunner kind $caseIndex is not in this build")
  }
}
