@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package app.dispatch3

import kk.l_2
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor as p
import kotlinx.serialization.descriptors.SerialKind
import data.types.j0_2
import wj.y_2

/**
 * Case 0 builds the outer descriptor with a "type" string element and a nested "value" descriptor.
 * Case 1 fills that nested descriptor.
 */
class SealedDescriptorBuilder : l_2 {
  val caseIndex: Int
  val owner: g_2

  constructor(owner: g_2, caseIndex: Int) {
    this.caseIndex = caseIndex
    this.owner = owner
  }
  override fun invoke(arg: Any?): Any? {
    val builder = arg as pl.a_2
    when (caseIndex) {
      0 -> {
        val stringDescriptor = String.serializer().descriptor
        val noAnnotations = y_2.INSTANCE as List<Annotation>
        builder.element("type", stringDescriptor, noAnnotations)
        // The nested descriptor reuses this class with case 1, which adds one element per entry of
        // subclass of the owner.
        builder.element("value",
            ph.p.y("kotlinx.serialization.Sealed<" + owner.baseClass.simpleName + ">", SerialKind.CONTEXTUAL,
                emptyArray<p>(), SealedDescriptorBuilder(owner, 1)), noAnnotations)
        builder.annotations = owner.descriptor.annotations
        return j0_2.INSTANCE
      }
      else -> {
        // One element per subclass, by its serial name, in the order the owner's own "value" descriptor
        // holds them.
        val subclasses = owner.descriptor.getElementDescriptor(1)
        for (index in 0 until subclasses.elementsCount) {
          builder.element(subclasses.getElementName(index), subclasses.getElementDescriptor(index), y_2.INSTANCE as List<Annotation>)
        }
        return j0_2.INSTANCE
      }
    }
  }
}
