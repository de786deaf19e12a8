package app.ui3

import zk.p0_2

/** A view model whose init job collects [sharedState] and applies each value to its own state. */
interface SharedStateViewModel {
    val sharedState: p0_2
}
