/*
 * Pairs the processed manifest data, which may be null, with the collected schema errors.
 */
package miledex.model

data class JsonLdProcessorResult(val value: WpManifestDataInternal?, val errors: ArrayList<JsonLdProcessorError>)
