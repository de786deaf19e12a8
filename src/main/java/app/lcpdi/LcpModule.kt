package app.lcpdi

import android.content.Context
import app.compat.SubtitleSupport
import app.lcp.LcpContainer
import app.resources.ResourceProvider
import app.retriever.PublicationRetriever
import authtoken.AuthenticationTokenProvider
import fetch.FetchClient
import publication.resource.ResourceFetcher
import java.io.File

/** Provides the LCP service with its publication opener, and the retriever that downloads and imports publications. */
object LcpModule {
    /** The container's fetcher reads publications over HTTP. */
    fun provideLcpService(context: Context): LcpContainer = LcpContainer(context, ResourceFetcher())

    /**
     * Downloads go to filesDir/downloads, where the library sync looks for them; partial files are
     * kept in cacheDir/cache_downloads, whose free space is checked before an import.
     */
    fun providePublicationRetriever(
        context: Context,
        lcpService: LcpContainer,
        tokenProvider: AuthenticationTokenProvider,
        storage: ResourceProvider,
    ): PublicationRetriever =
        PublicationRetriever(
            tokenProvider,
            context,
            lcpService.storage,
            FetchClient(),
            lcpService.lcpProvider,
            File(context.filesDir, "downloads"),
            File(context.cacheDir, "cache_downloads"),
            SubtitleSupport(0),
            storage,
        )
}
