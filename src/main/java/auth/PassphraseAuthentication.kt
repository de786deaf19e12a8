package auth

/** How the LCP content protection asks for a licence passphrase. */
class PassphraseAuthentication
