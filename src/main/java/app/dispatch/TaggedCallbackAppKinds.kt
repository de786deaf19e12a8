package app.dispatch

// One callback object shared by several call sites; `kind` selects the behaviour
// and `target` is the captured value it works on.
// This build constructs it with kind 3 only (the network monitor's main-thread Handler, which the
// monitor just holds); the kinds that served library internals are not in this build.
class TaggedCallback(
    val target: Any?,
    val kind: Int,
)
