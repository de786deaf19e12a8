package tracking

/** Tracks whether a work request's constraints are met, as a flow of states. */
typealias ConstraintTracker = androidx.work.impl.constraints.WorkConstraintsTracker
