package app.external

import android.content.Context
import app.ui3.UiHelpers2
import coil.ImageLoader

/** Provides the image loader that fetches publication covers, for the download notifications. */
object ExternalServicesModule {
    fun provideExternalService(context: Context): ImageLoader = UiHelpers2.createImageLoader(context)
}
