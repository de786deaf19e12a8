package coloroptions

// The colour menu's entries (app.pager's theme options) under the names the compiled colour menu
// (b_2.p) uses, in its order: Light, device auto, Dark, Outdoors, Soft, Custom.

/** An entry of the colour menu; the selected one is shown checked. */
typealias ColorMenuOption = app.pager.ThemeOption

typealias HighlightOption = app.pager.LightThemeOption

typealias NoteOption = app.pager.DeviceAutoThemeOption

typealias CopyOption = app.pager.DarkThemeOption

typealias ShareOption = app.pager.OutdoorsThemeOption

typealias LookupOption = app.pager.SoftThemeOption

typealias DeleteOption = app.pager.CustomColorOption
