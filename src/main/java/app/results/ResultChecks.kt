package app.results

/** The failed-result check of resumed coroutine bodies, under the name these bodies call it by. */
typealias ResultChecks = app.ui3.ResultChecks
