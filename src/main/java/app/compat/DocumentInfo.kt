package app.compat

/**
 * A document as one side of a (document, value) pair; SortComparator kind 18 orders such pairs by
 * [sortKey], lowest first.
 */
class DocumentInfo(val sortKey: Int)
