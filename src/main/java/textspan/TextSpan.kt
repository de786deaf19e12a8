package textspan

/** The span that marks one emoji, deleted as a whole. */
typealias TextSpan = androidx.emoji2.text.EmojiSpan
