package ui2

/** The rights of an unprotected publication (io.b_2), under the name the DRM services take them by. */
object Defaults : io.Policy by io.b_2
