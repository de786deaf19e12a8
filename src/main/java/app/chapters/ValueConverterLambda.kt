/*
 * Converts one argument according to the integer fixed at construction, with one branch for each
 * value from 0 to 28 and a list-of-ranges conversion for every other value. Some branches only
 * check the argument's type and return Unit or true, some act on the argument in place, one fills
 * an animation keyframe config, and the rest rebuild values from lists whose nested entries go
 * through restore functions held in f3.i0_2 fields. In those list branches false or null marks an
 * absent entry, and the !! calls make an absent entry fail where a value is required.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chapters

import b2.t1_2

import c3.p0_2
import c3.u0_2

import app.reader2.e7_2
import app.reader2.h6_2
import app.reader2.r4_2

import f3.k0_2
import f3.s0_2
import f3.t0_2

import j3.b0_2

import q3.a0_2

import unit.y_2

import u2.x0_2

import z.i0_2
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.r

/**
 * $arity is read on each call, and the branches are tested in ascending order; each one returns,
 * so at most one runs.
 */
class ValueConverterLambda(val `$arity`: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(it: Any?): Any? {
    when (`$arity`) {
      0 -> {
        it as c3.p
        return Unit
      }
    }
    when (`$arity`) {
      1 -> {
        it as x0_2
        // The Long from it.b().j() is shifted right by 32 and truncated, so only its high 32 bits
        // become the Int that is converted to Float; the second key is set to 0.
        it.c(f1.j_2.b, (it.b().j() shr 32).toInt().toFloat())
        it.c(f1.j_2.a, 0.0f)
        return Unit
      }
    }
    when (`$arity`) {
      2 -> {
        it as c3.p
        u0_2.j(it, 0)
        return Unit
      }
    }
    when (`$arity`) {
      3 -> {
        u0_2.m(it as c3.p)
        return Unit
      }
    }
    when (`$arity`) {
      4 -> {
        // The cast to a nullable type accepts null, and any non-null value of another type throws
        // ClassCastException; otherwise true is returned.
        it as r4_2?
        return true
      }
    }
    when (`$arity`) {
      5 -> {
        u0_2.m(it as c3.p)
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
    when (`$arity`) {
      7 -> {
        // This follows the same pattern as branch 4 but returns Unit; branches 8, 11 and 12 repeat
        // it for their own types.
        it as c3.p?
        return Unit
      }
    }
    when (`$arity`) {
      8 -> {
        it as c3.p?
        return Unit
      }
    }
    when (`$arity`) {
      9 -> {
        // keyframes over 6000 ms: rotate in quarter turns with a pause after each
        val config = it as i0_2
        config.a = 6000
        // Only the first keyframe has its b field set to h1.t_2.a; each angle appears at two
        // times, for example 90 at 300 and 1500, so the rotation holds for 1200 ms before each 300
        // ms move.
        config.a(300, 90.0f).b = h1.t_2.a
        config.a(1500, 90.0f)
        config.a(1800, 180.0f)
        config.a(3000, 180.0f)
        config.a(3300, 270.0f)
        config.a(4500, 270.0f)
        config.a(4800, 360.0f)
        config.a(6000, 360.0f)
        return Unit
      }
    }
    when (`$arity`) {
      10 -> {
        it as c3.p
        p0_2.l.a(it, true)
        return Unit
      }
    }
    when (`$arity`) {
      11 -> {
        it as h6_2?
        return Unit
      }
    }
    when (`$arity`) {
      12 -> {
        it as s0_2?
        return Unit
      }
    }
    when (`$arity`) {
      13 -> {
        val values = it as List<*>
        // The entries are cast to Number, so Int or Double values are accepted and converted to
        // Float; a list shorter than three throws IndexOutOfBoundsException.
        return e7_2((values[0] as Number).toFloat(), (values[1] as Number).toFloat(), (values[2] as Number).toFloat())
      }
    }
    if (`$arity` == 14) {
      // A null argument is not an f3.w_2, so it yields true.
      return (it as f3.b_2?) !is f3.w_2
    }
    if (`$arity` == 15) {
      val range = it as f3.t_2
      val sb = StringBuilder("[")
      sb.append(range.b)
      sb.append(", ")
      return a4.g_2.r(sb, range.c, ')')
    }
    if (`$arity` == 16) {
      val values = it as List<Any?>
      val element = values[0]
      val restore = f3.i0_2.h.c_3 as (Any?) -> Any?
      val firstStyle = if (element == false || element == null) null else restore(element) as k0_2
      val element2 = values[1]
      val secondStyle = if (element2 == false || element2 == null) null else restore(element2) as k0_2
      val element3 = values[2]
      val thirdStyle = if (element3 == false || element3 == null) null else restore(element3) as k0_2
      val element4 = values[3]
      val fourthStyle = if (element4 != false && element4 != null) restore(element4) as k0_2 else null
      return t0_2(firstStyle, secondStyle, thirdStyle, fourthStyle)
    }
    if (`$arity` == 17) {
      val values = it as List<Any?>
      // Index 1 holds the ranges and index 0 the text; a null text throws at the !! even when
      // ranges are present.
      val element = values[1]
      val restore = f3.i0_2.a
      val ranges = if (element == false || element == null) null
        else (restore.c_3 as (Any?) -> Any?)(element) as List<f3.g_2<Nothing>>?
      val text = values[0] as String?
      return f3.h_2(ranges, text!!)
    }
    if (`$arity` == 18) {
      return a0_2(it as Int)
    }
    if (`$arity` == 19) {
      val values = it as List<Float>
      return q3.h0_2(values[0], values[1])
    }
    if (`$arity` == 20) {
      val values = it as List<Any?>
      // Here only null marks an absent entry, and the !! makes a null size throw; only the a field
      // of each restored size is kept.
      val element = values[0]
      val restore = f3.i0_2.q.b as (Any) -> Any?
      val firstSize = (if (element != null) restore(element) as r3.w_2 else null)!!
      val element2 = values[1]
      val secondSize = (if (element2 != null) restore(element2) as r3.w_2 else null)!!
      return q3.j0_2(firstSize.a, secondSize.a)
    }
    if (`$arity` == 21) {
      return b0_2(it as Int)
    }
    if (`$arity` == 22) {
      return q3.b_2(it as Float)
    }
    if (`$arity` == 23) {
      val values = it as List<Any?>
      val start = (values[0] as Int?)!!
      val end = (values[1] as Int?)!!
      // Both bounds must be non-null, and they are combined by f3.j0_2.b before wrapping.
      return f3.w0_2(f3.j0_2.b(start, end))
    }
    if (`$arity` == 24) {
      val values = it as List<Any?>
      val element = values[0]
      val restoreColor = f3.i0_2.p.b as (Any) -> Any?
      val color = (if (element != null) restoreColor(element) as androidx.compose.ui.graphics.Color else null)!!
      val element2 = values[1]
      val restoreOffset = f3.i0_2.r.b as (Any) -> Any?
      val offset = (if (element2 != null) restoreOffset(element2) as a2.e_2 else null)!!
      val blur = (values[2] as Float?)!!
      // The color's value is converted to Long and the offset gives its a field; a null color,
      // offset or blur throws at its !!.
      return t1_2(color.value.toLong(), offset.a, blur)
    }
    if (`$arity` == 25) {
      // false stands for the size built from r3.w_2.c; otherwise index 0 is the value and index 1
      // gives the type whose a field goes to ph.q.G.
      return if (it == false) {
        r3.w_2(r3.w_2.c)
      } else {
        val values = it as List<Any?>
        val value = (values[0] as Float?)!!
        val type = (values[1] as y_2?)!!
        r3.w_2(ph.q.G(type.a, value))
      }
    }
    if (`$arity` == 26) {
      val values = it as List<Any?>
      val url = (values[0] as String?)!!
      val element = values[1]
      val restore = f3.i0_2.i
      // The url is required, and the styles are optional and restored only when the entry is
      // neither false nor null.
      val styles = if (element != false && element != null) (restore.c_3 as (Any?) -> Any?)(element) as t0_2 else null
      return f3.p(url, styles)
    }
    if (`$arity` == 27) {
      return if (it == false) {
        // both coordinates packed as NaN
        a2.e_2(9205357640488583168L)
      } else {
        val values = it as List<Any?>
        val x = (values[0] as Float?)!!
        val y = (values[1] as Float?)!!
        // x in the high 32 bits, y in the low 32 bits
        val packed = (x.toRawBits().toLong() shl 32) or (0xffffffffL and y.toRawBits().toLong())
        // For x = 1.0f and y = 2.0f the raw bits are 0x3F800000 and 0x40000000, which gives
        // 0x3F80000040000000; the 0xffffffffL mask keeps a negative y such as -1.0f from
        // sign-extending into x's half.
        a2.e_2(packed)
      }
    }
    if (`$arity` == 28) {
      val values = it as List<Any?>
      // The list is presized to the input size and filled in order; any false or null element
      // throws at !! and is not skipped.
      val locales = ArrayList<m3.b_2>(values.size)
      for (index in 0 until values.size) {
        val element = values[index]
        val restore = f3.i0_2.t
        val locale = if (element == false || element == null) null else (restore.c_3 as (Any?) -> Any?)(element) as m3.b_2
        locales.add(locale!!)
      }
      return m3.d_2(locales)
    }
    // This is reached for any $arity not handled above, including negatives and values over 28;
    // each element is restored with the function in f3.i0_2.b and fails on false or null, as in
    // the locale branch.
    val values = it as List<Any?>
    val ranges = ArrayList<f3.g_2<*>>(values.size)
    for (index in 0 until values.size) {
      val element = values[index]
      val restore = f3.i0_2.b
      val range = if (element == false || element == null) null else (restore.c_3 as (Any?) -> Any?)(element) as f3.g_2<*>
      ranges.add(range!!)
    }
    return ranges
  }
}
