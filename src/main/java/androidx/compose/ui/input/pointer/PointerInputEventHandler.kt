package androidx.compose.ui.input.pointer

/**
 * The pointer-input block of a pointerInput modifier as an object: a handler that the modifier
 * runs in its [PointerInputScope]. Hand it to the modifier as `{ with(handler) { invoke() } }`.
 */
fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}
