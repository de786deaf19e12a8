/*
 * Passes an item array and a property reference straight to SharedStateHolder.
 */
package reflection

import androidx.compose.foundation.lazy.layout.SharedStateHolder
import kotlin.jvm.internal.PropertyReference1Impl

class LazyItemArray(items: Array<Any?>, property: PropertyReference1Impl) : SharedStateHolder(items, property)
