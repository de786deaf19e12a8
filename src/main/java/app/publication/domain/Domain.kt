package app.publication.domain

/* The library's domain types, under the names the publication module gives them. */

typealias PublicationRepository = domain.PublicationRepository

typealias OpenIdConfig = domain.OpenIdConfig

typealias PublicationFetchPreferences = lg.PublicationFetchPreferences
