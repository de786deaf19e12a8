package tl

/** kotlinx.serialization's JSON encoder under the obfuscated name the first commit uses. */
typealias s_2 = kotlinx.serialization.json.JsonEncoder
