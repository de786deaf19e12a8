package app.errors

/** Why reading a publication's content failed, under the name the reader takes it by. */
typealias ReadError = app.read.ErrorInfo
