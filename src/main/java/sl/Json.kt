package sl

// kotlinx.serialization's JSON format under the obfuscated names the first commit uses.

typealias c_2 = kotlinx.serialization.json.Json

typealias g_2 = kotlinx.serialization.json.JsonBuilder

typealias i_2 = kotlinx.serialization.json.JsonDecoder

/** The alternative JSON names of a property or enum value. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
typealias s_2 = kotlinx.serialization.json.JsonNames
