package activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Base of the app's activities: a [ComponentActivity] whose default view-model factory comes from
 * [defaultViewModelFactory], so a subclass can wrap it with an injecting factory.
 */
open class OpenBookContinuation : ComponentActivity() {
    open fun defaultViewModelFactory(): ViewModelProvider.Factory = super.defaultViewModelProviderFactory

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = defaultViewModelFactory()

    fun viewModelStore(): ViewModelStore = viewModelStore

    fun defaultCreationExtras(): CreationExtras = defaultViewModelCreationExtras
}
