package app.reader6

// The reader settings a settings menu selects, under the names the menu callbacks hand on.

typealias SelectOriginalAlignment = OriginalAlignment

typealias SelectJustifyAlignment = JustifyAlignment

typealias SelectLeftAlignment = LeftAlignment

typealias SelectRightAlignment = RightAlignment

typealias SelectFlipPageMode = settings.ReaderDirection.Horizontal

typealias SelectScrollPageMode = settings.ReaderDirection.Vertical

typealias SelectOriginalFont = settings.FontType.Original

typealias SelectOpenDyslexicFont = settings.FontType.OpenDyslexic

typealias SelectSimpleFont = settings.FontType.Simple

typealias SelectTraditionalFont = settings.FontType.Traditional
