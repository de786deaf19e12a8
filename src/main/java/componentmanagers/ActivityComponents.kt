package componentmanagers

import activity.OpenBookContinuation
import main.ActivityComponentImpl
import main.RetainedComponentImpl
import vmprovider.StoreProvider
import viewmodelfactory.RetainedFactory

/**
 * Component manager of an activity. Kind 0 manages the activity component, and its [source] is the kind-1
 * manager of the same activity. Kind 1 manages the retained component, which lives in a
 * [RetainedComponentViewModel] of the activity's view-model store; its [source] is the activity itself.
 */
class ActivityComponents(
    @JvmField val activity: OpenBookContinuation,
    private val kind: Int,
) {
    @JvmField
    val source: Any = if (kind == 0) ActivityComponents(activity, 1) else activity

    private val lock = Any()

    @Volatile
    private var created: Any? = null

    val component: Any
        get() {
            created?.let { return it }
            synchronized(lock) {
                created?.let { return it }
                return createComponent().also { created = it }
            }
        }

    private fun createComponent(): Any =
        if (kind == 0) {
            ActivityComponentImpl((source as ActivityComponents).component as RetainedComponentImpl, activity)
        } else {
            retainedViewModel().component
        }

    private fun retainedViewModel(): RetainedComponentViewModel {
        val provider = StoreProvider(
            activity.viewModelStore(),
            RetainedFactory(activity, 1),
            activity.defaultCreationExtras(),
        )
        return provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + RetainedComponentViewModel::class.qualifiedName,
            RetainedComponentViewModel::class,
        )
    }
}
