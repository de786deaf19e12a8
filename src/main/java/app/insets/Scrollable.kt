package app.insets

/**
 * A kind that the merged no-op engines (font/platform/PlatformFontEngine, app/compat/CompatHolder) declare. No caller
 * reaches a member through it, so it carries none.
 */
interface Scrollable
