package app.config

import aq.BlockInfo
import aq.ConfigState
import aq.LicenseResult
import aq.LicenseStatus
import aq.OfferInfo
import com.fasterxml.jackson.databind.node.ObjectNode

/** The flag checks of the helpers; a flag is an Int where 0 means false. */
object ConfigParser {
    /** Any nonzero [flag] passes; 0 throws IllegalStateException. */
    @JvmStatic
    fun check(flag: Int) {
        if (flag == 0) {
            throw IllegalStateException("Check failed.")
        }
    }

    /**
     * Reads the stored licence state as EncryptedPreferences.saveConfig writes it: the offer under
     * "off" and the block under "blo", each absent when not stored. A missing field or an unknown
     * status throws.
     */
    @JvmStatic
    fun parse(node: ObjectNode): ConfigState {
        val offer = node.get("off")?.let { off ->
            val resp = off.required("resp")
            val status = LicenseStatus.byJsonValue[resp.required("typ").asText()]
                ?: throw IllegalArgumentException("Unknown licence status")
            OfferInfo(
                off.required("k").asText(),
                LicenseResult(
                    resp.required("inc").asBoolean(), resp.required("lic").asText(),
                    resp.required("min").asInt(), resp.required("max").asInt(), status,
                ),
                off.required("unt").asLong(),
            )
        }
        val block = node.get("blo")?.let { BlockInfo(it.required("unt").asLong(), it.required("exp").asBoolean()) }
        return ConfigState(offer, block)
    }
}
