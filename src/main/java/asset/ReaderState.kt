package asset

import mo.h_2

/** Why an asset could not be retrieved: the [message] to show and the error that was its [cause]. */
abstract class ReaderState(val message: String, open val cause: h_2?)
