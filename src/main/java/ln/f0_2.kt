package ln

/** The licence machine's failure state, under the name its enter listener casts to. */
typealias f0_2 = app.license.FailureState
