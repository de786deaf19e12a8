package app.compat

/** The budget a state configurer is built with. */
class StateBudget(val budget: Int)
