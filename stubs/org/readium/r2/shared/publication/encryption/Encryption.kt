// Replacement for Readium written for this project: how a publication resource is encrypted.
package org.readium.r2.shared.publication.encryption

/**
 * The encryption of a resource: algorithm URI, compression applied before encryption, length
 * before compression, profile and DRM scheme URI.
 */
public class Encryption(
    public val algorithm: String,
    public val compression: String? = null,
    public val originalLength: Long? = null,
    public val profile: String? = null,
    public val scheme: String? = null
) {
    /** Same as [algorithm]. */
    public val a: String get() = algorithm
}
