/*
 * A DownloadOutcome subtype adding fileStateId; distinct from DeepLinkResult.AlreadyDownloading.
 */
package download

class AlreadyDownloading(publicationId: String, val fileStateId: String) :
    DownloadOutcome(publicationId)
