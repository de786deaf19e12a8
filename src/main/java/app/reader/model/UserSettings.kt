package app.reader.model

/** The stored reader settings, under the name its callers in this package use. */
typealias UserSettings = app.dao.UserSettings
