package assets

import android.content.ContentResolver
import app.flow4.ResolvedFormat
import app.flow4.RetrievalOptions
import app.flow4.SniffContext
import java.io.File
import org.readium.r2.shared.util.AbsoluteUrl
import outcome.Failure
import outcome.Outcome
import outcome.Success
import publication.resource.FetchFailure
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

    /**
     * The asset at [url], a file URL, with its format recognised from its content and [context].
     * URLs of other schemes are not retrieved.
     */
    suspend fun C(url: AbsoluteUrl, context: SniffContext): mo.x_2<FileAsset, oo.AssetError> {
        val uri = url.c()
        if (uri.scheme != "file") {
            return mo.v_2(oo.g_2(uri.scheme.orEmpty()))
        }
        val file = File(uri.path.orEmpty())
        return when (val format = fetcher.sniffFormat(file, context)) {
            is result.Success -> mo.w_2(FileAsset(file, format.value))
            is result.Failure -> when (val error = format.error) {
                is FetchFailure -> mo.v_2(oo.f_2(error.errorInfo))
                else -> mo.v_2(oo.e_2(error))
            }
        }
    }
}

/** A publication file and the format it was recognised as; its readers open the file themselves. */
class FileAsset(val file: File, val format: ResolvedFormat) : AutoCloseable {
    /** The format, under the name the reader repository reads it by. */
    fun a(): ResolvedFormat = format

    override fun close() {}
}
