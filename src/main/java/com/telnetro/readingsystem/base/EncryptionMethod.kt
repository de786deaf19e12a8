/*
 * Names a decryption scheme that turns encrypted resource bytes into plain bytes, given the
 * resource metadata and its XML encryption entry.
 */
package com.telnetro.readingsystem.base

import app.encryption.XmlEncryptionEntry
import app.resource.ResourceMetadata

public interface EncryptionMethod {
    public val name: String
    public fun decrypt(encryptedBytes: ByteArray, encryptedResourceMetadata: ResourceMetadata, xmlEncryptionEntry: XmlEncryptionEntry): ByteArray
}
