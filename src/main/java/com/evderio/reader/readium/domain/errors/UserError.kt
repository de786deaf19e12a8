package com.evderio.reader.readium.domain.errors

/** An error to show the user, under the name the reader's view model takes it by. */
typealias UserError = errors.UserError
