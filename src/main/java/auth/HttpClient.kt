package auth

/** What gives the bearer token for the retriever's requests, under the name the retriever uses. */
typealias HttpClient = authtoken.AuthenticationTokenProvider
