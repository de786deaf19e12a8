/*
 * Turns protected resource bytes into readable bytes in one of two ways, chosen by the constructor
 * used. Built from a Publication, it reports the publication's encryption algorithm name, decrypts
 * through the resource that CursorUtil finds, strips padding and inflates when the entry asks for
 * it. Built from an identifier string, it reports the embedding algorithm URI and XORs the leading
 * bytes with a SHA-1 hash of that identifier.
 */
package app.reader4

import android.support.v4.media.session.l_2
import app.deeplink.UiHelpers
import app.encryption.XmlEncryptionEntry
import app.json.ReaderUiUtils
import app.resource.ResourceMetadata
import app.result.Failure
import app.result.Success
import app.util.CursorUtil
import com.telnetro.readingsystem.base.EncryptionMethod
import java.security.MessageDigest
import kotlin.experimental.xor
import kotlinx.coroutines.runBlocking
import org.readium.r2.shared.publication.Publication

/**
 * variant selects the branch in name and decrypt; source holds the Publication for 0 and the
 * identifier string for 1.
 */
class ResourceDecryptor private constructor(
  private val variant: Int,
  private val source: Any,
) : EncryptionMethod {
  constructor(publication: Publication) : this(0, publication)
  constructor(uniqueIdentifier: String) : this(1, uniqueIdentifier)

  override val name: String
    get() = when (variant) {
      0 -> {
        val publication = source as Publication
        // Takes the first of the distinct non-null values; an empty list makes this getter throw.
        publication.a.e.mapNotNull { UiHelpers.parseEncryption(it.e)?.a }.distinct()[0]
      }
      else -> "http://www.idpf.org/2008/embedding"
    }

  override fun decrypt(encryptedBytes: ByteArray, encryptedResourceMetadata: ResourceMetadata, xmlEncryptionEntry: XmlEncryptionEntry): ByteArray = when (variant) {
    0 -> {
      val publication = source as Publication
      val publicationResource = CursorUtil.findPublicationResource(publication)
      // Without a matching resource the input is returned unchanged.
      if (publicationResource == null) {
        encryptedBytes
      } else {
        // runBlocking blocks the calling thread until the suspend decrypt finishes.
        val data = runBlocking { publicationResource.decrypt(encryptedBytes) }
        if (data.isSuccess) {
          val unobfuscatedData = when (data) {
            is Success -> data.value
            is Failure -> ByteArray(0)
          }
          // The last byte holds the length of the padding to strip.
          val paddingSize = unobfuscatedData.last()
          // Example: 32 decrypted bytes ending in the value 4 keep the first 28.
          val contentSize = unobfuscatedData.size - paddingSize
          val content = unobfuscatedData.copyOfRange(0, contentSize)
          // Only compression method 8 leads to inflation; missing compression info or any other
          // method keeps content as is.
          val deflated = xmlEncryptionEntry.compression?.let { compression ->
            compression.method?.let { compressionMethod ->
              if (compressionMethod != 8) {
                // Not deflated; we're good!
                content
              } else {
                // Data is deflated; we need to inflate the bytes.
                val inflated = ReaderUiUtils.inflateBytes(content)
                // If inflation fails, the unpadded content is returned instead.
                if (inflated.isSuccess) {
                  l_2.H(inflated) as ByteArray
                } else {
                  // Couldn't inflate. We'll just use the raw content bytes.
                  content
                }
              }
            } ?: content
          } ?: content
          deflated
        } else {
          // A failed decryption yields an empty array, not the input.
          ByteArray(0)
        }
      }
    }
    else -> {
      val identifier = source as String
      var bytesUsedForObfuscation = 1040
      val whitespaceChars = setOf(' ', '\t', '\r', '\n')

      // Spaces, tabs, carriage returns and newlines are removed before hashing, so identifiers
      // that differ only in these give the same key.
      val cleanedIdentifier = identifier.filterNot { it in whitespaceChars }
      val identifierBytes = cleanedIdentifier.toByteArray()

      val hashBytes = MessageDigest.getInstance("SHA-1").apply {
        update(identifierBytes, 0, identifierBytes.size)
      }.digest()

      // SHA-1 yields 20 bytes, so the key repeats: byte 25 is XORed with hashBytes[5].
      val keyLength = hashBytes.size
      var deobfuscated = byteArrayOf()

      // Only the leading bytes are XORed with the identifier hash; the rest is copied as is.
      val obfuscatedHeaderLength = bytesUsedForObfuscation.coerceAtMost(encryptedBytes.size)
      (0 until obfuscatedHeaderLength).forEach { index ->
        deobfuscated += (encryptedBytes[index] xor hashBytes[index % keyLength])
      }
      var deobfuscatedData = deobfuscated
      // Example: a 2000-byte input has its first 1040 bytes XORed and the other 960 appended
      // unchanged; a 500-byte input is XORed whole.
      if (obfuscatedHeaderLength < encryptedBytes.size) {
        val remainingData = encryptedBytes.copyOfRange(obfuscatedHeaderLength, encryptedBytes.size)
        deobfuscatedData = deobfuscated + remainingData
      }
      deobfuscatedData
    }
  }
}
