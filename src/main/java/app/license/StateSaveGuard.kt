/*
 * Wraps a two-argument function and checks what it returns. Tag 0 only casts the result to
 * Transition. Any other tag requires each non-null list item to pass the registry's canBeSaved
 * check, when a registry exists, and then returns an ArrayList copy, or null for an empty list.
 */
package app.license

import app.saveable.SaveableState

class StateSaveGuard(
  val tag: Int,
  val backing: (Any?, Any?) -> Any?
) : (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (tag) {
      0 -> {
        return backing.invoke(p1, p2) as Transition
      }
      else -> {
        p1 as SaveableState
        val unsafe = backing.invoke(p1, p2) as List<*>
        for (i in unsafe.indices) {
          val state = unsafe[i]
          if (state != null) {
            val registry = p1.registry
            if (registry != null) {
              require(registry.canBeSaved(state)) {"item at index $i can't be saved: $state"}
            }
          }
        }
        return if (unsafe.isNotEmpty()) ArrayList(unsafe) else null
      }
    }
  }
}
