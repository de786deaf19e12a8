package app.download4

/**
 * The decryption context that the native LCP library gives for one licence once its passphrase
 * checks out; the licence validation keeps it and hands it to the decryption of the publication.
 * It is opaque to the app.
 */
class LcpContextData
