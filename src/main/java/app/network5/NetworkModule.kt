/*
 * Builds the app's Retrofit instances and the Moshi they parse with. Both Retrofit instances
 * create calls through ForwardingInterceptor, so the OkHttpClient is built only at the first
 * request.
 */
package app.network5

import app.network3.UnitConverterFactory
import com.evderio.reader.json.AuthorJsonAdapter
import com.evderio.reader.json.EditorJsonAdapter
import com.evderio.reader.json.IsbnJsonAdapter
import com.evderio.reader.json.PublisherJsonAdapter
import com.squareup.moshi.Moshi
import dagger.Lazy
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModule {

    /** Creates the [Retrofit] instance for the default base URL. */
    fun createApi(okHttpClient: Lazy<OkHttpClient>, moshi: Moshi): Retrofit {
        // Retrofit rejects a base URL whose path does not end in "/".
        val baseUrl = "https://placeholder.com/"
        // Converter factories are asked in the order added, so UnitConverterFactory gets each type
        // before Moshi does.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(ForwardingInterceptor(okHttpClient, 0))
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /** Creates the [Moshi] instance with custom adapters. */
    fun createMoshi(): Moshi = Moshi.Builder().apply {
        // Moshi consults adapters in the order added, ahead of its built-in ones.
        add(AuthorJsonAdapter())
        add(PublisherJsonAdapter())
        add(EditorJsonAdapter())
        add(IsbnJsonAdapter())
    }.build()

    /** Creates the [Retrofit] instance for Auth Providers */
    fun createAuthProvidersApi(
        okHttpClient: Lazy<OkHttpClient>,
        authProvidersUrl: String,
    ): Retrofit {
        // This API parses with a plain Moshi, so the four custom adapters of createMoshi do not
        // apply here.
        return Retrofit.Builder()
            .baseUrl(authProvidersUrl)
            .callFactory(ForwardingInterceptor(okHttpClient, 1))
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
    }
}
