/*
 * Records node-tree edits and replays them onto another applier in a(). Each recording method
 * appends its opcode and any integer arguments to the int list a, and pushes any objects to b. a()
 * reads both back in the same order, so the push order in each recorder must match the read order
 * in its replay branch. For example, a recorded g(2, 5, 1) is stored as [3, 2, 5, 1]. Both buffers
 * are emptied only after a complete replay, so one instance can record and replay again.
 */
package androidx.compose.runtime

// Records applier operations so that they can be replayed later onto another applier.
internal class p2_2<N>(@JvmField val c: N) : c_2<N> {
    @JvmField
    val a = w.t_2()

    @JvmField
    val b = w.b0_2<Any?>()

    /**
     * index moves past each opcode and its inline integer arguments, while currentOperand moves
     * through b independently.
     */
    fun a(applier: a4.c_2<N>, tracker: q1.i_2) {
        val ops = a
        val opsSize = ops.b
        val operands = b
        var currentOperand = 0
        // Collects every node seen at OP_END_RESULT, so they can be handed to m_2 if replay fails.
        val opsToReleaseAfterApply = w.b0_2<Any?>()
        var index = 0
        try {
            try {
                while (index < opsSize) {
                    val op = ops.c(index++)
                    when (op) {
                        OP_CLEAR -> applier.l()
                        OP_UP -> applier.G()
                        OP_NODE -> applier.e(operands.e(currentOperand++) as N)
                        OP_END_RESULT -> {
                            // b() is called on the applier's d_3 only when it is a k_2 and
                            // tracker.e's k() returns true for it; the node is collected either
                            // way before f() is forwarded.
                            val d3 = applier.d_3
                            if (d3 is k_2) {
                                if ((tracker.e as k1.e_2<Any?>).k(d3)) {
                                    d3.b()
                                }
                            }
                            opsToReleaseAfterApply.a(d3)
                            applier.f()
                        }
                        OP_UPDATE -> {
                            // Reads the block first and then the node, matching the push order in
                            // o().
                            val block = operands.e(currentOperand++) as Any?.(Any?) -> Unit
                            val nodeToUpdate = operands.e(currentOperand++)
                            applier.o(nodeToUpdate, block)
                        }
                        OP_INSERT_TOP_DOWN -> {
                            val insertIndex = ops.c(index++)
                            applier.c(insertIndex, operands.e(currentOperand++) as N)
                        }
                        OP_INSERT_BOTTOM_UP -> {
                            // the index and the node are consumed and applied bottom-up
                            val insertIndex = ops.c(index++)
                            val node = operands.e(currentOperand++) as u2.q0_2
                            applier.p(insertIndex, node as N)
                        }
                        OP_REMOVE_NODE -> {
                            val currentIndex = ops.c(index++)
                            val count = ops.c(index++)
                            applier.h(currentIndex, count)
                        }
                        OP_MOVE_NODE -> {
                            val from = ops.c(index++)
                            val to = ops.c(index++)
                            val count = ops.c(index++)
                            applier.g(from, to, count)
                        }
                    }
                }
                // Each recorded object must be consumed exactly once; a count that differs from
                // b's size means the two buffers went out of step.
                if (currentOperand != operands.b) {
                    x_2.c("Applier operation size mismatch")
                }
                // This runs only after a full replay, so a failed replay leaves both buffers
                // intact for m_2.
                operands.c()
                ops.b = 0
            } catch (e: Exception) {
                // Wraps any exception in m_2 with the buffers, the collected nodes and the opcode
                // position reached.
                throw m_2(operands, opsToReleaseAfterApply, ops, index, e)
            }
        } finally {
            // q() is called on the target whether replay succeeds or throws.
            applier.q()
        }
    }

    override fun c(index: Int, instance: N) {
        val ops = a
        ops.a(OP_INSERT_TOP_DOWN)
        ops.a(index)
        b.a(instance)
    }

    override fun p(index: Int, instance: N) {
        val ops = a
        ops.a(OP_INSERT_BOTTOM_UP)
        ops.a(index)
        b.a(instance)
    }

    override fun o(node: N, block: Any?.(Any?) -> Unit) {
        a.a(OP_UPDATE)
        val operands = b
        operands.a(block)
        operands.a(node)
    }

    override fun g(from: Int, to: Int, count: Int) {
        val ops = a
        ops.a(OP_MOVE_NODE)
        ops.a(from)
        ops.a(to)
        ops.a(count)
    }

    override fun h(index: Int, count: Int) {
        val ops = a
        ops.a(OP_REMOVE_NODE)
        ops.a(index)
        ops.a(count)
    }

    override fun e(node: N) {
        a.a(OP_NODE)
        b.a(node)
    }

    override fun l() {
        a.a(OP_CLEAR)
    }

    override fun f() {
        a.a(OP_END_RESULT)
    }

    /**
     * Returns the node given to the constructor, not anything from the recorded stream.
     */
    override fun r(): N = c

    companion object {
        /**
         * a() dispatches on these values, so they must stay distinct; 0 to 8 are each used once.
         */
        val OP_INSERT_TOP_DOWN = 5
        val OP_INSERT_BOTTOM_UP = 6
        val OP_MOVE_NODE = 3
        val OP_REMOVE_NODE = 2
        val OP_CLEAR = 0
        val OP_UP = 4
        val OP_NODE = 1
        val OP_UPDATE = 7
        val OP_END_RESULT = 8
    }
}
