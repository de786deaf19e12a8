/*
 * Gives one activity its injection. It takes the singleton component from the retained one and
 * gives the view-model factories two things: the set of injectable view-model keys and a builder
 * for view-model components. It also fills MainActivity's two injected fields from singleton
 * providers.
 */
package main

import android.app.Activity
import app.downloadobserver.DownloadLifecycleObserver
import builders.ComponentBuilder
import com.evderio.reader.MainActivity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import deeplink.DeepLinkIntentHandler
import viewmodelfactory.FactoriesEntryPoint

/** The component of one activity: it injects MainActivity and gives its view-model factories their parts. */
class ActivityComponentImpl(
    @JvmField val retainedComponent: RetainedComponentImpl,
    @JvmField val activity: Activity,
) : ActivityComponent,
    FactoriesEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    GeneratedComponent {

    /**
     * Read once at construction, so every provider this activity uses comes from the singleton
     * graph that its retained component holds.
     */
    @JvmField
    val singletonComponent: SingletonComponentImpl = retainedComponent.singletonComponent

    /**
     * Returns the one key map of ViewModelComponentImpl, so the keys the factory checks match the
     * classes that component can create.
     */
    override fun viewModelKeys(): Map<Class<*>, Boolean> = ViewModelComponentImpl.KEYS

    /**
     * Delegates to viewModelKeys, so both entry-point methods return the same map object.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = viewModelKeys()

    /**
     * Each call makes a new builder from the singleton and retained components; the activity
     * itself is not passed to it.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ComponentBuilder(26, singletonComponent, retainedComponent)

    /** Sets MainActivity's injected fields. */
    fun injectMainActivity(instance: MainActivity) {
        // Each get() below asks its provider again, and each cast throws ClassCastException if the
        // provider yields another type.
        val singleton = singletonComponent
        // The observer gets its five collaborators at injection time, in the order its constructor
        // takes them.
        instance.applicationObserver = DownloadLifecycleObserver(
            singleton.publicationRepositoryDelegate.get() as publication.PublicationRepository,
            singleton.accountServiceDelegate.get() as account.AccountService,
            singleton.downloadSyncProvider.get() as app.library2.LibraryDataManager,
            singleton.downloadSchedulerProvider.get() as app.download5.DownloadScheduler,
            singleton.accountProviderProvider.get() as readerstate.AccountProvider,
        )
        // The deep-link handler is built from the analytics tracker provider's value, cast to
        // PendingDeepLinkHolder.
        instance.deepLinkIntentHandler =
            DeepLinkIntentHandler(singleton.analyticsTrackerProvider.get() as deeplink.PendingDeepLinkHolder)
    }
}
