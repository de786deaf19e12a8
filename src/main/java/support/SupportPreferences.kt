package support

/** The support and licence-agreement page store, under the name the authorization manager uses. */
typealias SupportPreferences = stores.SupportPreferences
