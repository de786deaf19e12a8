package oc

// The reader's setting values under the obfuscated names the first commit's decompiled screens use; each
// name is the tree's own class for that setting.

/** The reader colour. */
typealias f0_2 = app.reader6.ReaderColor

/** A reader colour with its own text and page values. */
typealias z_2 = app.reader6.Custom

typealias a0_2 = app.reader6.ReaderColor.Light

typealias b0_2 = app.reader6.ReaderColor.System

typealias c0_2 = app.reader6.ReaderColor.Dark

typealias d0_2 = app.reader6.ReaderColor.Night

typealias e0_2 = app.reader6.ReaderColor.Sepia

/** A text or page value of a custom colour that the reader chose. */
typealias q = app.reader6.SelectedColor

/** A text or page value of a custom colour that follows the theme. */
typealias r_2 = app.reader6.UndefinedColor

/** Whether the text is shown bold. */
typealias d_2 = app.reader6.VolumeSettingsStore

typealias c_2 = app.reader6.BoldOn

typealias b_2 = app.reader6.BoldOff

/** The reader's font. */
typealias k0_2 = settings.FontType

typealias g0_2 = settings.FontType.Original

typealias h0_2 = settings.FontType.Simple

typealias i0_2 = settings.FontType.Traditional

typealias j0_2 = settings.FontType.OpenDyslexic

/** Page turning or scrolling. */
typealias w_2 = settings.ReaderDirection

typealias u_2 = settings.ReaderDirection.Horizontal

typealias v_2 = settings.ReaderDirection.Vertical

/** Whether the screen keeps its orientation. */
typealias r0_2 = settings.ReaderRotation

typealias p0_2 = settings.ReaderRotation.Locked

typealias q0_2 = settings.ReaderRotation.Unlocked

/** A highlight in the book, as the annotation menus hand it on. */
typealias s_2 = app.reader6.HighlightItem
