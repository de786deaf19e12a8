package p5

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** A lifecycle observer that is told through [u] when its owner is created. */
interface e_2 : DefaultLifecycleObserver {
    fun u(owner: LifecycleOwner)

    override fun onCreate(owner: LifecycleOwner) = u(owner)
}
