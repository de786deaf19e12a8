package storage

import android.app.Application
import app.database2.AppComponent
import dagger.hilt.android.internal.managers.ComponentSupplier

/** Supplies the application's component manager with the singleton component, built on [application]. */
class LoadEpubDataSourceContinuation(private val application: Application) : ComponentSupplier {
    override fun get(): Any = AppComponent(lj.a_2(application))
}
