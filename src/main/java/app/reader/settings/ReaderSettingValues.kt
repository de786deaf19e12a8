package app.reader.settings

/* The reader's setting values, under the names the reader's style options take them by. */

/** The book's own font. */
typealias FontTypeDefault = settings.FontType.Original

/** The sans-serif font. */
typealias FontTypeSans = settings.FontType.Simple

/** The serif font. */
typealias FontTypeSerif = settings.FontType.Traditional

/** The font for readers with dyslexia. */
typealias FontTypeDyslexic = settings.FontType.OpenDyslexic

/** Bold text. */
typealias FontWeightBold = app.reader6.BoldOn

/** The book's own text alignment. */
typealias TextAlignmentNone = app.reader6.OriginalAlignment

typealias TextAlignmentLeft = app.reader6.LeftAlignment

typealias TextAlignmentRight = app.reader6.RightAlignment

typealias TextAlignmentJustify = app.reader6.JustifyAlignment
