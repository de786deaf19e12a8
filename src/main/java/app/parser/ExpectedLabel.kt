package app.parser

/** What a parser expected at a position, named in [UnexpectedTokenMessage]. */
class ExpectedLabel(@JvmField val text: String)
