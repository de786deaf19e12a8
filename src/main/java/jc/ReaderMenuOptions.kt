package jc

// The reader menu's options (app.pager) under the obfuscated names the first commit's decompiled screens use.

/** A colour theme entry. */
typealias m_2 = app.pager.ThemeOption

typealias g_2 = app.pager.CustomColorOption

typealias h_2 = app.pager.LightThemeOption

typealias i_2 = app.pager.DeviceAutoThemeOption

typealias j_2 = app.pager.DarkThemeOption

typealias k_2 = app.pager.OutdoorsThemeOption

typealias l_2 = app.pager.SoftThemeOption

/** A font entry. */
typealias q0_2 = app.pager.FontOption

typealias m0_2 = app.pager.OriginalFontOption

typealias n0_2 = app.pager.SimpleFontOption

typealias o0_2 = app.pager.TraditionalFontOption

typealias p0_2 = app.pager.OpenDyslexicFontOption

/** A page mode entry: turning pages or scrolling. */
typealias j0_2 = app.pager.PageModeOption

typealias h0_2 = app.pager.FlipPageOption

typealias i0_2 = app.pager.ScrollPageOption
