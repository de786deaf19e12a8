/*
 * Keeps one ReaderView configured from the reader settings: the constructor sets base style
 * options, and ReaderContent spreads a ReaderSettingsUi over five calls that handle text style,
 * layout direction, color theme, screen brightness and rotation. Each of the five calls builds an
 * effect object, keeps it through P()/m0, and hands it to a b_2 call keyed on the values it
 * depends on; applyScreenBrightness skips this when brightness is -1. All of them take a Compose
 * runtime composer and a changed bit mask. The mask gives two bits per argument (4/2, 32/16,
 * 256/128), and ReaderContent shifts its own bits so each child can skip checks already done. The
 * theme field is the only state shared between calls, and resolvePalette turns a ContentSpec plus
 * color strings into the PublicationStylePalette applied to the publication.
 */
package app.pager

import android.provider.Settings
import androidx.compose.runtime.b_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p
import androidx.compose.runtime.w_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.reader2.ReaderLocals
import settings.ReaderRotation as ActivityCallback
import app.reader6.ContentSpec
import app.reader6.CustomReaderColor
import app.reader6.ReaderColor.Dark as DarkThemeSpec
import settings.ReaderDirection as LayoutMode
import app.reader6.ReaderColor.Light as LightThemeSpec
import app.reader6.ReaderColor.Night as NightThemeSpec
import app.reader6.ReaderThemeColors
import app.reader6.SelectedColor
import app.reader6.ReaderColor.Sepia as SepiaThemeSpec
import app.reader6.ReaderColor.System as HighContrastThemeSpec
import app.reader6.UndefinedColor
import app.reader7.ActionDispatcher2
import app.reader.state2.ReaderSettingsUi
import app.reader.navigation.NavComposeUtils
import app.ui2.ScreenBrightnessCallback
import app.ui3.AppUtils
import app.ui3.DownloadScreens
import app.sync.DispatchingSuspendLambda
import app.compose.lambda.DispatchingLambda
import app.callbacks.DispatchLambda
import app.renderer.ContinuousScrollOptions
import app.renderer.SinglePageSwipeOptions
import app.util.CursorUtil
import app.core.IllegalStateError
import app.ui.theme.ThemeColors
import app.ui.theme.darkBackground
import app.ui.theme.darkForeground
import app.ui.theme.defaultColor
import app.ui.theme.lightBackground
import app.ui.theme.lightForeground
import com.telnetro.readingsystem.base.Hyphens
import com.telnetro.readingsystem.base.PublicationStyleOptions
import com.telnetro.readingsystem.base.PublicationStylePalette
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.telnetro.readingsystem.base.Renderer
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.u
import androidx.compose.runtime.names.d

/**
 * The init block replaces readerView.options as a whole, so any options set on the view before
 * this holder is built are lost.
 */
class ReaderStateHolder(val readerView: ReaderView) {
    /**
     * Both renderers are created once per holder with ignoreAspectRatio = true and stay the same
     * objects for its whole life.
     */
    val swipeRenderer = Renderer.SinglePageSwipe(
        SinglePageSwipeOptions(ignoreAspectRatio = true)
    )
    val scrollRenderer = Renderer.ContinuousScroll(
        ContinuousScrollOptions(ignoreAspectRatio = true)
    )
    /**
     * Holds the readerColor of the previous applyTheme call; it stays null until the first call,
     * so that call never reports a brightness.
     */
    var theme: ContentSpec? = null

    init {
        // Only hyphens and line height scale are set here; any other style option keeps its
        // default until the applyStyleOptions effect runs.
        readerView.options =
            ReaderViewOptions(
                publicationStyleOptions = PublicationStyleOptions(
                    hyphens = Hyphens.AUTO,
                    lineHeightScaleFactor = 1.0,
                )
            )
    }

    /**
     * Hands one ReaderSettingsUi to the five apply/bind calls, in a fixed order, all with the same
     * composer.
     */
    fun ReaderContent(
        settings: ReaderSettingsUi,
        onBrightnessChanged: (Float) -> Any?,
        composer: p,
        changed: Int
    ) {
        val composerImpl = composer as w_2
        composerImpl.d0(652679342)
        // The 4/2 bits mark settings, 32/16 mark the brightness callback and 256/128 mark this
        // holder, depending on what f()/h() return; for example, settings true, callback false and
        // holder false give 4|16|128 = 148.
        val flags = changed or
                (if (composerImpl.f(settings)) 4 else 2) or
                (if (composerImpl.h(onBrightnessChanged)) 32 else 16) or
                (if (composerImpl.h(this)) 256 else 128)
        // 0x93 covers bit 1 and the low bit of each slot; the second argument is false only when
        // all three slots hold their 2/16/128 value and bit 1 is clear, for example 2|16|128 =
        // 146.
        if (composerImpl.S(flags and 1, (flags and 0x93) != 146)) {
            // Passes this holder's change flags on to the child calls
            val childFlags = (flags shr 3) and 0x70
            // Worked example: flags = 4|32|256 = 292 gives childFlags = (292 shr 3) and 0x70 = 36
            // and 0x70 = 32, and 292 and 0xe = 4, so applyStyleOptions receives 36. The holder's
            // 256 bit has moved into the 32 slot that the child uses for this.
            applyStyleOptions(settings, composerImpl, (flags and 0xe) or childFlags)
            applyLayoutMode(settings.readerDirection, composerImpl, childFlags)
            // flags and 0x3f0 drops the settings slot and keeps the callback and holder slots, so
            // with 292 applyTheme receives 288, and it adds its own readerColor bits.
            applyTheme(settings.readerColor, onBrightnessChanged, composerImpl, flags and 0x3f0)
            // childFlags only has bits inside 0x70, so the 6 slot is always clear here and
            // applyScreenBrightness tests brightness itself.
            applyScreenBrightness(settings.brightness, composerImpl, childFlags)
            bindActivityCallback(settings.readerRotation, composerImpl, childFlags)
        } else {
            composerImpl.V()
        }
        // When u() returns an object, a DispatchingLambda holding changed, the tag 11, this holder
        // and both arguments is stored in its d field.
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = DispatchingLambda(changed, 11, this, settings, onBrightnessChanged)
        }
    }

    /**
     * Applies a window brightness override; the effect is keyed on the brightness value alone.
     */
    fun applyScreenBrightness(
        brightness: Float,
        composer: p,
        changed: Int
    ) {
        val composerImpl = composer as w_2
        composerImpl.d0(-1330647803)
        // The brightness bits are computed only when the caller passed neither 4 nor 2 in the low
        // slot; otherwise changed is used unchanged.
        val flags = if ((changed and 6) == 0) (if (composerImpl.c(brightness)) 4 else 2) or changed else changed
        if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
            val context = composerImpl.j(LocalContext) as android.content.Context
            // -1 means no brightness override
            if (brightness == -1f) {
                // This path returns before the effect is created, and it stores a
                // PagerSizeComposable with 0 as the last argument, where the normal path stores 1.
                val scope = composerImpl.u()
                if (scope != null) {
                    scope.d = PagerSizeComposable(this, brightness, changed, 0)
                }
                return
            }
            val brightnessKey = brightness
            // The effect is rebuilt when the context differs or the brightness slot holds 4,
            // either because c(brightness) returned true or because the caller passed 4.
            val invalid = composerImpl.h(context) or ((flags and 0xe) == 4)
            var effect = composerImpl.P()
            // The same rebuild check appears in every apply/bind method: a new object is created
            // and stored with m0 only when invalid is true or P() returned o_2.b; otherwise the
            // stored one is reused.
            if (invalid || effect == o_2.b) {
                effect = ScreenBrightnessCallback(context, brightness, 1)
                composerImpl.m0(effect)
            }
            // ScreenBrightnessCallback is given the context and the brightness, and b_2.d receives
            // brightnessKey as its key.
            b_2.d(brightnessKey, effect as Function1<*, *>, composerImpl)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.u() ?: return
        scope.d = PagerSizeComposable(this, brightness, changed, 1)
    }

    /**
     * Passes the reader direction to a RendererSwapCoroutine that also receives this holder.
     */
    fun applyLayoutMode(
        layoutMode: LayoutMode,
        composer: p,
        changed: Int
    ) {
        val composerImpl = composer as w_2
        composerImpl.d0(-1008201568)
        val baseFlags = if ((changed and 6) == 0) {
            changed or if (composerImpl.h(layoutMode)) 4 else 2
        } else {
            changed
        }
        // The holder slot is tested only when the caller left bits 16 and 32 clear; ReaderContent
        // always sets one of them through childFlags.
        val flags = if ((changed and 0x30) == 0) {
            baseFlags or if (composerImpl.h(this)) 32 else 16
        } else {
            baseFlags
        }
        // 0x13 = 19 is bit 1 plus the low bit of both slots, and 18 is the value when both slots
        // hold their 2/16 bits.
        if (composerImpl.S(flags and 1, (flags and 0x13) != 18)) {
            // Unlike the flag bits above, invalid calls h() on both arguments directly, whatever
            // the caller passed.
            val invalid = composerImpl.h(layoutMode) or composerImpl.h(this)
            var effect = composerImpl.P()
            if (invalid || effect == o_2.b) {
                effect = RendererSwapCoroutine(layoutMode, this, null)
                composerImpl.m0(effect)
            }
            // Here b_2.f takes the composer first and layoutMode as the key, in a different
            // argument order from b_2.d and b_2.i.
            b_2.f(composerImpl, layoutMode, effect as Function2<*, *, *>)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = d0_2(changed, 5, this, layoutMode)
        }
    }

    /**
     * Records the new color spec, reports brightness when the night theme is left, and starts a
     * PaletteUpdateCoroutine built from the resolved color strings.
     */
    fun applyTheme(
        readerColor: ContentSpec,
        onBrightnessChanged: (Float) -> Any?,
        composer: p,
        changed: Int
    ) {
        val composerImpl = composer as w_2
        composerImpl.d0(-30609115)
        val flags = changed or
                (if (composerImpl.h(readerColor)) 4 else 2) or
                (if (composerImpl.h(onBrightnessChanged)) 32 else 16) or
                (if (composerImpl.h(this)) 256 else 128)
        // This uses the same 0x93/146 test as ReaderContent, over the readerColor, callback and
        // holder slots.
        if (composerImpl.S(flags and 1, (flags and 0x93) != 146)) {
            val context = composerImpl.j(LocalContext) as android.content.Context
            // Leaving the night theme: report the window brightness, or the system one when the window has none
            if (theme is NightThemeSpec && readerColor !is NightThemeSpec) {
                // findActivity or a missing window gives -1f, which falls outside 0..1 and sends
                // the code to the system setting.
                val brightness =
                    DownloadScreens.findActivity(context)?.window?.attributes?.screenBrightness ?: -1f
                // Worked example: a window value of 0.7 is used as is; a window value of -1 with a
                // system setting of 204 gives 204 / 255 = 0.8; if the setting cannot be read, the
                // default of 128 gives about 0.502. Any exception gives 0.5.
                val coerced = if (brightness in 0f..1f) {
                    brightness
                } else {
                    try {
                        val settingsBrightness = Settings.System.getInt(
                            context.contentResolver,
                            Settings.System.SCREEN_BRIGHTNESS,
                            128
                        ) / 255f
                        AppUtils.coerceInFloat(settingsBrightness, 0.0f, 1.0f)
                    } catch (e: Exception) {
                        0.5f
                    }
                }
                onBrightnessChanged(coerced)
            }
            // theme must be written after the night check above; if it were written first, theme
            // would already equal readerColor and the leave-night test could never be true.
            theme = readerColor
            val isDark = NavComposeUtils.isDarkTheme(composerImpl)
            val self = this
            // The page background is resolved from readerColor, the dark mode flag and the
            // defaultColor of ReaderLocals.current, then turned into a string so it can be
            // compared as a key.
            val readerBackground = CursorUtil.colorToString(
                Color(ReaderThemeColors.backgroundColor(
                    readerColor,
                    isDark,
                    ReaderLocals.current(composerImpl).defaultColor
                ).toULong())
            )
            // Both scheme strings always come from the light fields of ReaderLocals.current,
            // whatever isDark is.
            val schemeBackground = CursorUtil.colorToString(ReaderLocals.current(composerImpl).lightBackground)
            val schemeForeground = CursorUtil.colorToString(ReaderLocals.current(composerImpl).lightForeground)
            // Any change among the holder, the spec, isDark or the three color strings rebuilds
            // PaletteUpdateCoroutine with the new values.
            val invalid = composerImpl.h(self) or composerImpl.h(readerColor) or composerImpl.g(isDark) or
                    composerImpl.f(readerBackground) or composerImpl.f(schemeBackground) or
                    composerImpl.f(schemeForeground)
            var effect = composerImpl.P()
            if (invalid || effect == o_2.b) {
                effect = PaletteUpdateCoroutine(
                    self,
                    readerColor,
                    isDark,
                    readerBackground,
                    schemeBackground,
                    schemeForeground,
                    null
                )
                composerImpl.m0(effect)
            }
            // The same five values are the keys, so a change to any of them gives b_2.i a new key
            // array.
            b_2.i(
                arrayOf(readerColor, readerBackground, schemeBackground, schemeForeground, isDark),
                effect as Function2<*, *, *>,
                composerImpl
            )
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d =
                DispatchingLambda(changed, 12, this, readerColor, onBrightnessChanged)
        }
    }

    /**
     * Passes readerRotation together with the current Activity into a DispatchLambda.
     */
    fun bindActivityCallback(
        readerRotation: ActivityCallback,
        composer: p,
        changed: Int
    ) {
        val composerImpl = composer as w_2
        composerImpl.d0(2009642536)
        val flags = if ((changed and 6) == 0) {
            changed or if (composerImpl.h(readerRotation)) 4 else 2
        } else {
            changed
        }
        if (composerImpl.S(flags and 1, (flags and 3) != 2)) {
            val context = composerImpl.j(LocalContext) as android.content.Context
            // activity is null when the LocalContext value is not an Activity itself; it is still
            // passed on and used as a key.
            val activity = context as? android.app.Activity
            val invalid = composerImpl.h(activity) or composerImpl.h(readerRotation)
            var effect = composerImpl.P()
            if (invalid || effect == o_2.b) {
                effect = DispatchLambda(11, activity, readerRotation)
                composerImpl.m0(effect)
            }
            b_2.d(readerRotation, effect as Function1<*, *>, composerImpl)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = d0_2(changed, 6, this, readerRotation)
        }
    }

    fun applyStyleOptions(
        settings: ReaderSettingsUi,
        composer: p,
        changed: Int
    ) {
        val composerImpl = composer as w_2
        composerImpl.d0(680394605)
        // The settings bits are always computed here, but the holder bits are computed only when
        // the caller left slot 0x30 empty. ReaderContent always fills that slot, so h(this) is not
        // called on that path.
        val flags = changed or
                (if (composerImpl.f(settings)) 4 else 2) or
                (if ((changed and 0x30) == 0) {
                    if (composerImpl.h(this)) 32 else 16
                } else {
                    0
                })
        if (composerImpl.S(flags and 1, (flags and 0x13) != 18)) {
            // This reads the settings slot, so a caller value of 4 forces a rebuild even when
            // f(settings) returned false.
            val settingsChanged = (flags and 0xe) == 4
            val invalid = composerImpl.h(this) or settingsChanged
            var effect = composerImpl.P()
            if (invalid || effect == o_2.b) {
                effect = DispatchingSuspendLambda(
                    settings,
                    this,
                    null,
                    7
                )
                composerImpl.m0(effect)
            }
            // Only these eight style fields are keys; a change to any other field of settings does
            // not alter the key array.
            b_2.i(
                arrayOf(
                    settings.fontScale,
                    settings.lineSpacing,
                    settings.wordSpacing,
                    settings.letterSpacing,
                    settings.pageMargins,
                    settings.fontType,
                    settings.boldFont,
                    settings.textAlignment
                ),
                effect as Function2<*, *, *>,
                composerImpl
            )
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = d0_2(changed, 7, this, settings)
        }
    }

    /**
     * resolvePalette returns the palette for a spec. The holder argument is not read in the code
     * shown.
     */
    companion object {
        /**
         * @param holder The ReaderStateHolder instance
         */
        @JvmStatic
        fun resolvePalette(
            holder: ReaderStateHolder,
            spec: ContentSpec,
            baseColor: String,
            backgroundColor: String,
            foregroundColor: String,
            palette: PublicationStylePalette?
        ): PublicationStylePalette {
            // Custom colors are applied on top of the given palette or, when none is given, on top
            // of one built from the three strings.
            return if (spec is CustomReaderColor) {
                // When no palette is passed, the fallback uses backgroundColor for both background
                // slots and foregroundColor for both foreground slots.
                val basePalette = palette ?: {
                    PublicationStylePalette(
                        baseColor,
                        backgroundColor,
                        backgroundColor,
                        foregroundColor,
                        foregroundColor
                    )
                }()
                val textColor = spec.textColor
                val pageColor = spec.pageColor
                // A SelectedColor page color is used for both the light and dark background;
                // UndefinedColor keeps the base palette's values; any other kind throws
                // IllegalStateError.
                val darkBackground = if (pageColor is SelectedColor)
                    CursorUtil.colorToString(Color(pageColor.color.toULong()))
                else if (pageColor == UndefinedColor.INSTANCE)
                    basePalette.backgroundDark
                else {
                    throw IllegalStateError(0)
                }
                val lightBackground = if (pageColor is SelectedColor)
                    CursorUtil.colorToString(Color(pageColor.color.toULong()))
                else if (pageColor == UndefinedColor.INSTANCE)
                    basePalette.backgroundLight
                else {
                    throw IllegalStateError(0)
                }
                // Text color follows the same three-way rule for both foreground slots, for
                // example UndefinedColor keeps basePalette.foregroundDark and foregroundLight.
                val darkForeground = if (textColor is SelectedColor)
                    CursorUtil.colorToString(Color(textColor.color.toULong()))
                else if (textColor == UndefinedColor.INSTANCE)
                    basePalette.foregroundDark
                else {
                    throw IllegalStateError(0)
                }
                val lightForeground = if (textColor is SelectedColor)
                    CursorUtil.colorToString(Color(textColor.color.toULong()))
                else if (textColor == UndefinedColor.INSTANCE)
                    basePalette.foregroundLight
                else {
                    throw IllegalStateError(0)
                }
                // Only the four color fields are replaced; baseColor and any other fields come
                // from basePalette.
                basePalette.copy(
                    backgroundLight = lightBackground,
                    backgroundDark = darkBackground,
                    foregroundLight = lightForeground,
                    foregroundDark = darkForeground
                )
            } else if (spec == LightThemeSpec) {
                // The light spec ignores backgroundColor and foregroundColor and uses
                // ThemeColors.lightColors for both slots of each pair.
                val colors = ThemeColors.lightColors
                val background = colors.lightBackground
                val foreground = colors.lightForeground
                PublicationStylePalette(
                    baseColor,
                    CursorUtil.colorToString(background),
                    CursorUtil.colorToString(colors.lightBackground),
                    CursorUtil.colorToString(foreground),
                    CursorUtil.colorToString(foreground)
                )
            } else if (spec == SepiaThemeSpec) {
                // Sepia uses the given strings directly, the same as the custom fallback palette.
                PublicationStylePalette(
                    baseColor,
                    backgroundColor,
                    backgroundColor,
                    foregroundColor,
                    foregroundColor
                )
            } else if (spec == DarkThemeSpec) {
                // Dark takes the lightBackground/lightForeground fields of ThemeColors.darkColors,
                // not its dark fields.
                val colors = ThemeColors.darkColors
                val background = colors.lightBackground
                val foreground = colors.lightForeground
                PublicationStylePalette(
                    baseColor,
                    CursorUtil.colorToString(background),
                    CursorUtil.colorToString(colors.lightBackground),
                    CursorUtil.colorToString(foreground),
                    CursorUtil.colorToString(foreground)
                )
            } else if (spec == NightThemeSpec) {
                // Night builds the same palette as Dark; the two specs differ only in the
                // brightness reporting done by applyTheme.
                val colors = ThemeColors.darkColors
                val background = colors.lightBackground
                val foreground = colors.lightForeground
                PublicationStylePalette(
                    baseColor,
                    CursorUtil.colorToString(background),
                    CursorUtil.colorToString(colors.lightBackground),
                    CursorUtil.colorToString(foreground),
                    CursorUtil.colorToString(foreground)
                )
            } else if (spec == HighContrastThemeSpec) {
                // This spec is the only one that reads the darkBackground/darkForeground fields of
                // ThemeColors.darkColors.
                val colors = ThemeColors.darkColors
                val background = colors.darkBackground
                val foreground = colors.darkForeground
                PublicationStylePalette(
                    baseColor,
                    CursorUtil.colorToString(background),
                    CursorUtil.colorToString(colors.darkBackground),
                    CursorUtil.colorToString(foreground),
                    CursorUtil.colorToString(foreground)
                )
            } else {
                // Any other ContentSpec throws IllegalStateError(0).
                throw IllegalStateError(0)
            }
        }
    }
}
