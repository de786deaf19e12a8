package app.parser

/** The companion object that [ParserConstants.Companion] holds; the parsers read nothing from it. */
class ParserCompanion
