@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chapters

import c3.e
import c3.p0_2

import u2.b
import u2.c
import u2.j
import u2.x0_2

import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.j

/**
 * Dispatches on `$arity`: each value selects one conversion. This copy keeps the kinds the app
 * builds; the first commit's ValueConverterLambda.kt, with every kind, is skipped by the build
 * (split-out.txt).
 */
class ValueConverterLambda(val `$arity`: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(it: Any?): Any? {
    when (`$arity`) {
      1 -> {
        it as x0_2
        // Takes the high 32 bits of it.b().j() as an integer and converts its numeric value to
        // float, so a high word of 7 gives 7.0f; slot a is always reset to 0.0f.
        it.c(f1.j_2.b, (it.b().j() shr 32).toInt().toFloat())
        it.c(f1.j_2.a, 0.0f)
        return Unit
      }
    }
    when (`$arity`) {
      6 -> {
        it as c3.p
        it.e(p0_2.w, Unit)
        return Unit
      }
    }
    throw IllegalArgumentException("No lambda of kind ${`$arity`}")
  }
}
