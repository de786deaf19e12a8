package app.reader

import app.model.FileState
import app.publication.errors.ErrorMessage

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound references to view model callbacks, chosen by [caseIndex]. The indexes that no class of
 * the app creates moved aside, every line kept, to a class of their own in this folder.
 */
class ReaderViewModelBinder : FunctionReferenceImpl, (Any?) -> Any? {
    @JvmField
    val caseIndex: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    /**
     * Each branch casts p1 to the type it expects, so a mismatched argument throws
     * ClassCastException. The result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> (receiver as BookReaderViewModel).goToLocator(p1 as oa.b_2)
            1 -> (receiver as BookReaderViewModel).showOpenError(p1 as ErrorMessage)
            2 -> (receiver as BookReaderViewModel).onFileStateReady(p1 as FileState)
            else -> throw IllegalArgumentException("No callback of index $caseIndex")
        }
        return Unit
    }
}
