package assets

import android.content.ContentResolver
import app.flow4.ResolvedFormat
import app.flow4.RetrievalOptions
import java.io.File
import outcome.Failure
import outcome.Outcome
import outcome.Success
import publication.resource.ResourceFetcher
import source.FileSource

/** Finds publication assets: content URIs through [contentResolver], formats through [fetcher]. */
class AssetResolver(
    val contentResolver: ContentResolver,
    val fetcher: ResourceFetcher,
) {
    /** The file of [source] as an asset of its recognised format, or the reason it can't be one. */
    suspend fun retrieve(source: FileSource, options: RetrievalOptions): Outcome<FileAsset> =
        when (val format = fetcher.sniffFormat(source.file, options.context)) {
            is result.Success -> Success(FileAsset(source.file, format.value))
            is result.Failure -> Failure(format.error)
        }
}

/** A publication file and the format it was recognised as; its readers open the file themselves. */
class FileAsset(val file: File, val format: ResolvedFormat) : AutoCloseable {
    override fun close() {}
}
