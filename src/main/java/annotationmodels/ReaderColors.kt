package annotationmodels

// The reader colours under the names the reader's top bar uses. Black is the theme drawn on the
// dark scheme's surface, which the reader calls Sepia.

typealias ReaderColor = app.reader6.ReaderColor

typealias CustomColor = app.reader6.Custom

typealias LightColor = app.reader6.ReaderColor.Light

typealias SystemColor = app.reader6.ReaderColor.System

typealias DarkColor = app.reader6.ReaderColor.Dark

typealias NightColor = app.reader6.ReaderColor.Night

typealias BlackColor = app.reader6.ReaderColor.Sepia
