/*
 * Pairs a resource URL with the integer id of the provider serving it.
 */
package app.nativebridge

data class ResourceProviderInterceptorUrl(
  val resourceUrl: String,
  val resourceProviderId: Int,
)
