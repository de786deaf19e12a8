package errors

/** Why reading content failed, under the name the asset errors give their causes. */
typealias ErrorInfo = app.read.ErrorInfo
