package opener

import parser.PublicationParser

/** Opens publications with [parser], through the [contentProtections] that unlock protected ones. */
class PublicationOpener(
    val parser: PublicationParser,
    val contentProtections: List<Any?>,
)
