/*
 * LambdaRunner is a no-argument callable that runs one of many small actions, chosen by caseIndex
 * and working only on the two values stored with it, context and arg. Each case casts those two
 * values to the types it needs, so the index and the stored values must match. Several cases build
 * serial descriptors from a serial name and a serializer. Others write state holders, cancel work
 * through a work manager, search a composition's slot table for a value, or pass arg to a callback
 * held in context. Action cases return j0_2.INSTANCE; the others return what they built or found.
 */
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package app.dispatch3

import android.content.Context
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.i2_2
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.s3_2
import com.telnetro.readingsystem.base.ReaderView
import d8.e0_2
import app.notes.w_2
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import app.lazylist.n_2
import k3.i0_2
import kk.l_2
import kotlin.jvm.internal.o0_2
import app.database2.k0_2
import app.selection.u1_2
import app.selection.v0_2
import app.reader7.p2_2
import app.reader7.t1_2
import kotlinx.serialization.descriptors.SerialDescriptor as p
import app.publication.util.c0_2
import rl.a0_2
import rl.b0_2
import rl.e1_2
import app.ui.viewtype.q
import sk.o_2
import data.types.j0_2
import wj.d0_2
import wj.r_2
import wj.y_2
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.l

/**
 * An instance holds no state beyond the three constructor values, so each call to invoke with the
 * same values repeats the same casts and calls.
 */
class LambdaRunner : kk.a_2 {
  val caseIndex: Int
  val context: Any?

  val arg: Any?

  constructor(caseIndex: Int, context: Any?, arg: Any?) {
    this.caseIndex = caseIndex
    this.context = context
    this.arg = arg
  }

  /**
   * Takes its parameters in the reverse order and types context as String, which suits the cases
   * that read a serial name or a work name from context.
   */
  constructor(arg: Any?, context: String?, caseIndex: Int) {
    this.caseIndex = caseIndex
    this.arg = arg
    this.context = context
  }
  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> {
        val serialName = context as String
        val serializer = arg as g_2
        // Case 0 passes the serial name from context, the SEALED kind, no type-parameter
        // descriptors and a SealedDescriptorBuilder in case 0 for the same serializer.
        return ph.p.y(serialName, kotlinx.serialization.descriptors.PolymorphicKind.SEALED, emptyArray<p>(), SealedDescriptorBuilder(serializer, 0))
      }
      1 -> {
        val value = context as i0_2
        val state = arg as j1_2
        // The value is stored only when field b or field c differs from the current one. A value
        // whose b and c match the stored value but whose other fields differ is dropped.
        if (value.b != (state.value as i0_2).b || value.c != (state.value as i0_2).c) {
          state.value = value
        }
        return j0_2.INSTANCE
      }
      2 -> {
        val holder = context as u1_2?
        var result = arg as f3.h_2?
        if (holder != null) {
          val transforms = holder.c
          val transformed: f3.h_2?
          if (transforms.isEmpty()) {
            transformed = holder.b
          } else {
            val builder = v0_2(holder.b)
            val size = transforms.size
            // The transforms run on one shared builder in list order, so each one sees the changes
            // made by the transforms before it.
            for (i in 0 until size) {
              (transforms[i] as l_2).invoke(builder)
            }
            transformed = builder.b
          }
          // The result is written back to the holder even when it is null.
          holder.b = transformed
          // A null result leaves arg as the return value, so the caller still gets a value.
          if (transformed != null) {
            result = transformed
          }
        }
        return result
      }
      3 -> {
        val action = context as pc.i0_2
        val controller = arg as w_2
        // The action runs before controller.b is called.
        action.invoke()
        controller.b()
        return j0_2.INSTANCE
      }
      4 -> {
        val readerView = context as ReaderView
        val callback = arg as kk.a_2
        // The selection is cleared before the callback runs, so the callback sees no selection.
        readerView.clearContentSelection()
        callback.invoke()
        return j0_2.INSTANCE
      }
      5 -> {
        val viewModel = context as ac.k_2
        (arg as j1_2).value = false
        viewModel.m(hc.i_2.INSTANCE)
        return j0_2.INSTANCE
      }
      6 -> {
        val viewModel = context as ac.k_2
        val callback = arg as kk.a_2
        viewModel.n()
        callback.invoke()
        return j0_2.INSTANCE
      }
      7 -> {
        val appContext = context as Context
        (arg as j1_2).value = t1_2.F(appContext)
        return j0_2.INSTANCE
      }
      8 -> {
        val navController = context as e0_2
        val route = (arg as nf.d_2).c
        val optionsBuilder = n_2(navController, 14)
        e0_2.l(navController, route, d.a_2.F(optionsBuilder), 4)
        return j0_2.INSTANCE
      }
      9 -> {
        k0_2.f(context as k0_2, r_2.l0(((arg as s3_2).value as ih.f_2).a) as ye.k_2)
        return j0_2.INSTANCE
      }
      10 -> {
        val workManager = context as i9.i0_2
        val id = arg as UUID
        val database = workManager.c
        val cancelRunnable = q9.c_2(0, workManager, id)
        // Case 10 cancels by id: the cancel runnable runs through the database's s method, and
        // i9.r_2.b is called afterwards with the manager's b, c and e.
        database.s(i2_2(cancelRunnable, 18))
        i9.r_2.b(workManager.b, workManager.c, workManager.e)
        return j0_2.INSTANCE
      }
      11 -> {
        val workManager = arg as i9.i0_2
        val name = context as String
        val database = workManager.c
        // Case 11 is the same as case 10 but cancels by name, with the work manager taken from arg
        // and the name from context.
        val cancelRunnable = q9.b_2(database, name, workManager, 1)
        database.s(i2_2(cancelRunnable, 18))
        i9.r_2.b(workManager.b, database, workManager.e)
        return j0_2.INSTANCE
      }
      12 -> {
        (context as l_2).invoke(arg as c0_2)
        return j0_2.INSTANCE
      }
      13 -> {
        val serializer = arg as b0_2
        val serialName = context as String
        // A descriptor cached in serializer.c is reused. Otherwise one is built with an element
        // for each enum constant, named after it, in array order. For example, three constants
        // give a0_2(serialName, 3) and three j calls, each with false.
        var descriptor: e1_2? = serializer.c as a0_2?
        if (descriptor == null) {
          val values = serializer.b as Array<Enum<*>>
          val length = values.size
          descriptor = a0_2(serialName, length)
          for (value in values) {
            descriptor.j(value.name, false)
          }
        }
        return descriptor
      }
      14 -> {
        val serialName = context as String
        val serializer = arg as b0_2
        // Case 14 builds an OBJECT-kind descriptor with no type parameters, using n_2 over the
        // serializer as its builder.
        return ph.p.y(serialName, kotlinx.serialization.descriptors.StructureKind.OBJECT, emptyArray<p>(), n_2(serializer, 18))
      }
      15 -> {
        val state = context as oe.a_2
        val callback = arg as l_2
        // A state whose a is UNKNOWN never reaches the callback.
        if (state.a != kg.c_2.UNKNOWN) {
          callback.invoke(state)
        }
        return j0_2.INSTANCE
      }
      16 -> {
        (context as l_2).invoke(arg as q)
        return j0_2.INSTANCE
      }
      17 -> {
        val regex = context as sk.r_2
        val input = arg as CharSequence
        val matcher = regex.a.matcher(input)
        // The search starts at index 0 and returns null when nothing matches.
        return if (!matcher.find(0)) null else o_2(matcher, input)
      }
      18 -> {
        val composition = (context as t1.b_2).a
        val slotTable = composition.c
        if (composition.C) {
          val reader = slotTable.d()
          var location: t1.g_2? = null
          // Finds the first group whose node or one of whose slots holds [arg].
          try {
            var group = 0
            // Groups are scanned in order, and a group's node is checked before its slots, so the
            // first match wins.
            search@ while (group < slotTable.b) {
              if (reader.l(group)) {
                val node = reader.n(group)
                if (node === arg || (node as? s2_2)?.a === arg) {
                  location = t1.g_2(group, null)
                  break
                }
              }
              val groups = reader.b
              val slotStart = a3_2.c(groups, group)
              val next = group + 1
              // A group's slot count is the slot start of the next group, read from field 4 of a
              // five-int record, minus this group's start. The last group uses reader.e instead.
              // For example, a start of 10 and a next-group value of 14 give four slots.
              val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
              var slot = 0
              while (slot < slotCount) {
                val slotValue = reader.h(group, slot)
                if (slotValue === arg || (slotValue as? s2_2)?.a === arg) {
                  location = t1.g_2(group, slot)
                  break@search
                }
                slot++
              }
              group = next
            }
          } finally {
            // The reader is closed even when the search throws.
            reader.c()
          }
          if (location != null) {
            val group = location.a
            val slot = location.b
            // The flag is checked again before a second reader is opened for the found location.
            val collection = if (!composition.C) {
              y_2.INSTANCE
            } else {
              val groupReader = slotTable.d()
              try {
                ph.c_2.c0(groupReader, group, slot)
              } finally {
                groupReader.c()
              }
            }
            return r_2.B0(composition.I(), collection)
          }
          return y_2.INSTANCE
        }
        return y_2.INSTANCE
      }
      19 -> {
        val descriptor = context as p
        val json = arg as sl.c_2
        // Each alternative name maps to the index of its element, kept in insertion order.
        val namesMap = LinkedHashMap<String, Int>()
        json.a_3
        tl.j_2.n(descriptor, json)
        val elementCount = descriptor.elementsCount
        for (index in 0 until elementCount) {
          val annotations = descriptor.getElementAnnotations(index)
          val namesAnnotations = ArrayList<Any?>()
          for (annotation in annotations) {
            // Only annotations of type sl.s_2 are kept, and r_2.H0 picks one of them.
            if (annotation is sl.s_2) {
              namesAnnotations.add(annotation)
            }
          }
          val jsonNames = r_2.H0(namesAnnotations) as sl.s_2?
          if (jsonNames != null) {
            val names = jsonNames.names
            if (names != null) {
              for (name in names) {
                val kind: String
                if (descriptor.kind == kotlinx.serialization.descriptors.SerialKind.ENUM) {
                  kind = "enum value"
                } else {
                  kind = "property"
                }
                // A name already claimed throws. For example, if element 2 offers "id" and element
                // 0 already registered it, the message cites elements 2 and 0. The same name
                // repeated within one element also throws.
                if (namesMap.containsKey(name)) {
                  val message = "The suggested name '" + name + "' for " + kind + " " + descriptor.getElementName(index) +
                      " is already one of the names for " + kind + " " +
                      descriptor.getElementName((d0_2.k0(name, namesMap) as Number).toInt()) + " in " + descriptor
                  throw k_2(message)
                }
                namesMap.put(name, index)
              }
            }
          }
        }
        // When no names were registered, d0_2.j0() is returned in place of the empty map.
        return if (namesMap.isEmpty()) d0_2.j0() else namesMap
      }
      20 -> {
        (context as o0_2).a = (arg as kk.a_2).invoke()
        return j0_2.INSTANCE
      }
      21 -> {
        // The callback's result is cast to s2.c0_2, passed to the context's s method, and the
        // offset is wrapped in r3.o_2.
        val offset = p2_2.G((context as w0.e_2).s((arg as kk.a_2).invoke() as s2.c0_2))
        return r3.o_2(offset)
      }
      22 -> {
        val handler = context as s0.e_2
        val event = arg as s0.h_2
        handler.d.invoke(event)
        return j0_2.INSTANCE
      }
      23 -> {
        val appContext = context as Context
        val classification = arg as TextClassification
        u0.s_2.a(appContext, classification)
        return j0_2.INSTANCE
      }
      24 -> {
        (context as l_2).invoke(arg as ye.e_2)
        return j0_2.INSTANCE
      }
      25 -> {
        val monitor = context as vf.c_2
        val callback = arg as vf.b_2
        // Removes the callback from the manager held in monitor.a.
        monitor.a.unregisterNetworkCallback(callback)
        return j0_2.INSTANCE
      }
      else -> {
        (context as yk.l_2).m(arg)
        // This runs for any caseIndex other than 0 to 25 and passes arg to the m method of
        // context.
        return j0_2.INSTANCE
      }
    }
  }
}
