package app.search.availability

/** Whether the library's books can be fetched now, as the search screen shows it. */
interface PublicationAvailability

/** Not known yet: no connectivity report has arrived. */
data object UnknownAvailability : PublicationAvailability
