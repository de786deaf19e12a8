/*
 * Talks to the licence server: builds encoded request strings for a licence and for a licence
 * status check, and decodes the server's answer into a LicenseResult. The two suspend fetch
 * methods run a LicenseCallBlock for this client on Dispatchers.IO. The companion functions take
 * the client as a parameter and use its metadata as the RequestEncoder. The decoder expects the
 * answer to begin with the same nonce that was given to the builder, so that nonce must be kept
 * and passed to decodeLicenseResponse.
 */
package app.license2

import android.util.Base64
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import encoding.RequestEncoder
import java.io.IOException
import java.io.StringWriter
import app.bridge.MessageSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import aq.LicenseApiRequest as LicenseRequest
import aq.LicenseResult
import aq.LicenseStatus as LicenseServerResponseType
import aq.LicenseRequest as LicenseStatusRequest
import app.coroutine.LicenseCallBlock

/**
 * The licence server client. This build constructs it only as that client: the subtitle and input-content
 * roles that the decompiled class also played are not in this build.
 */
class CueSource {

    @JvmField
    var data: Any? = null

    @JvmField
    var clock: Any? = null

    /**
     * Must hold a RequestEncoder before either request builder runs: both cast it unchecked, so
     * anything else throws ClassCastException.
     */
    @JvmField
    var metadata: Any? = null

    /**
     * Runs the LicenseCallBlock for this client and request on Dispatchers.IO and returns the
     * block's Result; fetchLicenseStatus differs only in the request type and the block's last
     * argument.
     */
    suspend fun fetchLicense(request: LicenseRequest): Result<LicenseResult> {
        return withContext(Dispatchers.IO, LicenseCallBlock(this, request, null, 8))
    }

    suspend fun fetchLicenseStatus(request: LicenseStatusRequest): Result<LicenseResult> {
        return withContext(Dispatchers.IO, LicenseCallBlock(this, request, null, 9))
    }

    companion object {

        /**
         * Writes the six fields common to both request kinds, in this fixed order, then encodes
         * the JSON text with the nonce through the client's encoder.
         */
        @JvmStatic
        fun buildLicenseRequest(
            source: CueSource,
            request: LicenseRequest,
            nonce: ByteArray
        ): String {
            val encoder = source.metadata as RequestEncoder
            val writer = StringWriter()
            val generator = MessageSerializer.jsonFactory.createGenerator(writer)
            generator.writeStartObject()
            generator.writeFieldName("clientOs")
            generator.writeString("Android")
            generator.writeFieldName("clientVersion")
            generator.writeString("5.0.0-rc.5")
            generator.writeFieldName("licenseApiKey")
            generator.writeString(request.apiKey)
            generator.writeFieldName("licenseApiSecret")
            generator.writeString(request.apiSecret)
            generator.writeFieldName("responseType")
            generator.writeString("json")
            generator.writeFieldName("responseVar")
            generator.writeString("notUsed")
            // Closing flushes the generator into writer, and writer is read only after this step.
            generator.close()
            val jsonBody = writer.toString()
            return RequestEncoder.encode(encoder, jsonBody, nonce)
        }

        /**
         * Writes the same six fields as buildLicenseRequest, then the status fields; a null
         * publicationSignature or deviceId is left out of the JSON entirely, not written as null.
         */
        @JvmStatic
        fun buildLicenseStatusRequest(
            source: CueSource,
            request: LicenseStatusRequest,
            nonce: ByteArray
        ): String {
            val encoder = source.metadata as RequestEncoder
            val deviceId = request.deviceId
            val writer = StringWriter()
            val generator = MessageSerializer.jsonFactory.createGenerator(writer)
            generator.writeStartObject()
            generator.writeFieldName("clientOs")
            generator.writeString("Android")
            generator.writeFieldName("clientVersion")
            generator.writeString("5.0.0-rc.5")
            generator.writeFieldName("licenseApiKey")
            generator.writeString(request.apiKey)
            generator.writeFieldName("licenseApiSecret")
            generator.writeString(request.apiSecret)
            generator.writeFieldName("responseType")
            generator.writeString("json")
            generator.writeFieldName("responseVar")
            generator.writeString("notUsed")
            generator.writeFieldName("elapsedTimeS")
            generator.writeNumber(request.elapsedTimeS)
            generator.writeFieldName("publicationId")
            generator.writeString(request.publicationId)
            generator.writeFieldName("readerId")
            generator.writeString(request.readerId)
            val publicationSignature = request.publicationSignature
            if (publicationSignature != null) {
                generator.writeFieldName("publicationSignature")
                generator.writeString(publicationSignature)
            }
            if (deviceId != null) {
                generator.writeFieldName("deviceId")
                generator.writeString(deviceId)
            }
            generator.close()
            val jsonBody = writer.toString()
            return RequestEncoder.encode(encoder, jsonBody, nonce)
        }

        @JvmStatic
        fun decodeLicenseResponse(
            source: CueSource,
            inputStr: String,
            nonce: ByteArray
        ): LicenseResult? {
            // Maps the URL-safe Base64 alphabet back to the standard one before decoding.
            val base64WithPadding = inputStr
                .replace('-', '+')
                .replace('_', '/')

            val rawBody = Base64.decode(base64WithPadding, Base64.NO_WRAP).copyOf()
            // Each decoded byte needs two neighbouring input bytes, so a raw body of n bytes gives
            // n - 1 output bytes; 5 raw bytes give 4.
            val trimmedBody = rawBody.copyOf(rawBody.size - 1)
            val length = trimmedBody.size
            val decodedBytes = trimmedBody.copyOf()

            // Each byte is the XOR of two neighbouring input bytes and a counter starting at 203.
            var counter = 203
            // For example, byte 0 is raw[0] xor raw[1] xor 203 and byte 1 is raw[1] xor raw[2] xor
            // 204; toByte keeps only the low 8 bits, so a counter of 256 acts as 0.
            for (index in 0 until length) {
                decodedBytes[index] =
                    (rawBody[index + 1].toInt() xor rawBody[index].toInt() xor counter).toByte()
                counter++
            }

            // The first 16 decoded bytes must equal the nonce passed in; on a mismatch nothing is
            // parsed and the result is null.
            val returnedNonce = decodedBytes.copyOfRange(0, 16)
            val decodedString: String? = if (!returnedNonce.contentEquals(nonce)) {
                null
            } else {
                val returnedJson = decodedBytes.copyOfRange(16, length)
                String(returnedJson, Charsets.UTF_8)
            }

            if (decodedString != null) {
                val parser = MessageSerializer.jsonFactory.createParser(decodedString)
                // readValueAsTree needs a codec to build the tree, so it is set first.
                parser.codec = MessageSerializer.objectMapper
                try {
                    // A body that is not a JSON object fails this cast, and the catch turns that
                    // into a null result.
                    val jsonNode = parser.readValueAsTree<TreeNode>() as ObjectNode
                    // includeValidationData, licenseId and maxOfflineDays are required: if one is
                    // absent, get returns null, the call on it throws, and the result is null.
                    val isIncludeValidationData = jsonNode.get("includeValidationData").asBoolean()
                    val isLicenseId = jsonNode.get("licenseId").asText()
                    // Only minReadDurationS is optional; it counts as 0 when absent.
                    val isMinReadDuration = jsonNode.get("minReadDurationS")?.asInt() ?: 0
                    val isMaxOfflineDays = jsonNode.get("maxOfflineDays").asInt()
                    val typeNode: JsonNode = jsonNode.get("type")
                    // An unknown type string throws IOException, which the catch below also
                    // swallows.
                    val isStatus = LicenseServerResponseType.byJsonValue[typeNode.asText()]
                        ?: throw IOException(
                            "JsonParser: Unexpected enum value for LicenseServerResponseType: '$typeNode'"
                        )
                    return LicenseResult(
                        isIncludeValidationData,
                        isLicenseId,
                        isMinReadDuration,
                        isMaxOfflineDays,
                        isStatus
                    )
                } catch (e: Exception) {
                    // An unreadable response is treated as no result.
                }
            }
            // Reached on a nonce mismatch or on any failure while reading the body.
            return null
        }
    }
}
