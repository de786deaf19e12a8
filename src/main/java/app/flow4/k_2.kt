package app.flow4

/** The source that readerui.ReaderUiUtils.convert wraps as a success; no caller shows a narrower type. */
typealias k_2 = Any
