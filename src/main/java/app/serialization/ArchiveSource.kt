package app.serialization

import app.zip.ZipArchiveInformation

/**
 * What the zip stream provider hands the reading engine about an archive: its total size in
 * bytes and the parsed archive information; written out as JSON by Jackson.
 */
data class ArchiveSource(val size: Long, val zipArchiveInformation: ZipArchiveInformation)
