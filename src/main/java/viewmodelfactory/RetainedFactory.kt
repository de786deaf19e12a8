/*
 * Builds a retained component from the application's singleton component and a saved-state holder
 * made from the creation extras, then wraps both in one view model.
 */
package viewmodelfactory

import access.KotlinInternalUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import componentmanagers.RetainedComponentViewModel
import componentmanagers.SavedStateHandleHolder
import main.RetainedComponentImpl
import main.SingletonComponentImpl

/** Creates the [RetainedComponentViewModel] of [activity], building its retained component. */
class RetainedFactory(private val activity: ComponentActivity, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The same holder instance goes to both the retained component and the view model below.
        val holder = SavedStateHandleHolder(extras)
        val singleton = KotlinInternalUtils.get(activity.application, SingletonComponentImpl::class.java)
            as SingletonComponentImpl
        // The view model is built whatever modelClass asks for, then cast to T.
        return RetainedComponentViewModel(RetainedComponentImpl(singleton, holder), holder) as T
    }
}
