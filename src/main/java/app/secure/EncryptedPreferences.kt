/*
 * Keeps a config state in private shared preferences as encrypted JSON and reads it back.
 * saveConfig writes the offer and block parts as a short JSON object, encrypts it with AES-CBC
 * under a key derived by PBKDF2 from fixed constants, and stores the Base64 text under one key.
 * loadConfig reverses those steps and passes the parsed tree to ConfigParser. Both go through the
 * handle cached by getPreferences, and both must derive the same key and IV for stored data to
 * read back.
 */
package app.secure

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.bridge.MessageSerializer
import app.config.ConfigParser
import aq.ConfigState
import text.charset.CharsetHolder
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.StringWriter
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class EncryptedPreferences(context: Context) {
    val context: Context = context.applicationContext
    /**
     * Filled during construction through getPreferences; if that lookup threw it stays null, and
     * later calls try again.
     */
    var prefs: SharedPreferences? = getPreferences()

    /**
     * Returns null when preferences are unavailable, nothing is stored, decryption fails or
     * parsing fails, so callers cannot tell these cases apart.
     */
    fun loadConfig(): ConfigState? {
        val prefs = getPreferences() ?: return null

        val data = prefs.getString(DATA_KEY, null) ?: return null

        val decodedData = try {
            val ivParamSpec = IvParameterSpec(Base64.decode(EncryptionConstants.IV, Base64.DEFAULT))
            val password = EncryptionConstants.PASSWORD.toCharArray()
            val salt = Base64.decode(EncryptionConstants.SALT, Base64.DEFAULT)

            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            // Uses 10000 iterations and a 256-bit output, which gives an AES-256 key; these values
            // must match saveConfig or decryption fails.
            val keySpec = PBEKeySpec(password, salt, 10000, 256)
            val secretKey = factory.generateSecret(keySpec)

            val aesKey = SecretKeySpec(secretKey.encoded, "AES")

            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, aesKey, ivParamSpec)

            // A malformed Base64 value or a wrong key throws here, and the catch below turns that
            // into null.
            val decryptedData = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))

            String(decryptedData, CharsetHolder.charset)
        } catch (e: Exception) {
            println("Error while decrypting: $e")
            return null
        }

        // The codec must be set before readValueAsTree, because Jackson cannot build a tree
        // without one.
        val parser = MessageSerializer.jsonFactory.createParser(decodedData).also {
            it.codec = MessageSerializer.objectMapper
        }

        val configParsed = try {
            // The cast throws if the root is not a JSON object, for example an array, and that
            // also ends as null.
            ConfigParser.parse(parser.readValueAsTree<TreeNode>() as ObjectNode)
        } catch (e: Exception) {
            null
        }

        return configParsed
    }

    /**
     * Returns silently if preferences are unavailable. A state with neither offer nor block is
     * saved as an empty object.
     */
    fun saveConfig(config: ConfigState) {
        val prefs = getPreferences() ?: return

        val offerInfo = config.offer
        val blockInfo = config.block

        val writer = StringWriter()
        // The root object is left open here; closing the generator completes it.
        val generator = MessageSerializer.jsonFactory.createGenerator(writer).apply {
            writeStartObject()
            if (offerInfo != null) {
                // loadConfig hands this same text to ConfigParser, so these short field names are
                // the stored format.
                writeObjectFieldStart("off")
                writeStringField("k", offerInfo.apiKey)

                writeObjectFieldStart("resp")
                offerInfo.license.let { resp ->
                    writeBooleanField("inc", resp.includeValidationData)
                    writeStringField("lic", resp.licenseToken)
                    writeNumberField("min", resp.minReadDuration)
                    writeNumberField("max", resp.validDays)
                    writeStringField("typ", resp.status.value)
                }
                writeEndObject()

                writeNumberField("unt", offerInfo.expiry)
                writeEndObject()
            }
            if (blockInfo != null) {
                writeObjectFieldStart("blo")
                writeNumberField("unt", blockInfo.until)
                writeBooleanField("exp", blockInfo.offlineExpired)
                writeEndObject()
            }
        }

        // Closing also flushes buffered output into the writer, so the writer must not be read
        // before this call.
        generator.close()

        val data = writer.toString()

        val encryptedData = try {
            val ivParamSpec = IvParameterSpec(Base64.decode(EncryptionConstants.IV, Base64.DEFAULT))
            val password = EncryptionConstants.PASSWORD.toCharArray()
            val salt = Base64.decode(EncryptionConstants.SALT, Base64.DEFAULT)

            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val keySpec = PBEKeySpec(password, salt, 10000, 256)
            val secretKey = factory.generateSecret(keySpec)

            val aesKey = SecretKeySpec(secretKey.encoded, "AES")

            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivParamSpec)

            // Base64.DEFAULT inserts line breaks, and the DEFAULT decode in loadConfig accepts
            // them.
            Base64.encodeToString(cipher.doFinal(data.toByteArray(CharsetHolder.charset)), Base64.DEFAULT)
        } catch (e: Exception) {
            println("Error while encrypting: $e")
            null
        }

        // apply() queues the write without waiting for it and reports no result.
        prefs.edit().apply {
            putString(DATA_KEY, encryptedData)
            apply()
        }
    }

    /**
     * Caches the first lookup that succeeds. A thrown lookup stores null, so the next call tries
     * again.
     */
    fun getPreferences(): SharedPreferences? = prefs ?: try {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        } catch (e: Exception) {
            null
        }.also { prefs = it }

    companion object {
        /**
         * Each getter reads EncryptionConstants on every access instead of holding its own copy.
         */
        val PREFS_NAME get() = EncryptionConstants.PREFS_NAME
        val DATA_KEY get() = EncryptionConstants.DATA_KEY
        val EXTRA_KEY get() = EncryptionConstants.EXTRA_KEY
    }
}
