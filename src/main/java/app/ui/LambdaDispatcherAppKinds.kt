package app.ui

/**
 * Each opcode fixes which types target and argument must hold, and invoke casts them without
 * checks, so a mismatched pair throws ClassCastException only when invoked. This copy keeps the
 * opcodes the app builds: none does (kind 4's only maker, BorderPainterNode, is a library node
 * nothing creates, and the zip response reads its chunks through its own lambda); the first
 * commit's LambdaDispatcher.kt, with every opcode, is skipped by the build (split-out.txt).
 */
class LambdaDispatcher(
    val opcode: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        throw IllegalArgumentException("LambdaDispatcher kind $opcode is not in this build")
    }
}
