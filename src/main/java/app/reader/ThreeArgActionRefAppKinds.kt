package app.reader

/**
 * The three-argument counterpart of NoArgActionRef; dispatchIndex selects the receiver method.
 * Only index 2 (a mouse click on the page) is in this build; the other indexes follow reader and
 * drag-and-drop state that this build does not have, and stay in ThreeArgActionRef.kt.
 */
class ThreeArgActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchIndex: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {

    /**
     * Numeric arguments accept any Number and are converted, so an Int or a Double works for a
     * Float parameter.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (dispatchIndex) {
        2 -> {
            val x = (p1 as Number).toFloat()
            val y = (p2 as Number).toFloat()
            val pageWidth = (p3 as Number).toInt()
            val vm = receiver as BookReaderViewModel
            // In scroll mode a tap only hides the menu and never turns a page.
            vm.handleMouseClick(x, y, pageWidth)
            Unit
        }
        else -> throw IllegalArgumentException("ThreeArgActionRef kind $dispatchIndex is not in this build")
    }
}
