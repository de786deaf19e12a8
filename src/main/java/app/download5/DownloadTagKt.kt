/*
 * Builds the download work tag, e.g. "DOWNLOAD_p1_f2" for ids p1 and f2.
 */
package app.download5

fun downloadTag(publicationId: String, fileStateId: String): String =
    "DOWNLOAD_${publicationId}_$fileStateId"
