/*
 * Defaults for a bar: a size read from container tokens, a remembered scroll behavior, and colors
 * resolved from the theme palette. rememberState chains three remembered slots so the behavior is
 * rebuilt only when its state, callback or other inputs change. resolveColors builds the default
 * color set once per palette, caches it on the palette, and overlays caller colors on it for each
 * call.
 */
package app.reader2;

import functions.ActionCallback;

import graphics.ColorCompanion;

import graphics.ColorValue;

import lambdas.IndexedLambda;

import saveable.SaveableRemember;

import saving.StateSaver;

import tokens.CenteredTokens;

import tokens.ColorTokens;

import tokens.CompactTokens;

import tokens.ContainerTokens;

import tokens.LargeTokens;

import tokens.MediumTokens;

public final class ComposableDefaults {
    public static final ComposableDefaults INSTANCE = new ComposableDefaults();
    public static final float DEFAULT_SIZE;

    static {
        ContainerTokens containerTokens = ContainerTokens.INSTANCE;
        containerTokens.getClass();
        // DEFAULT_SIZE is the only value read from the tokens; the other token singletons are only
        // referenced, which loads their classes.
        DEFAULT_SIZE = ContainerTokens.HEIGHT;
        containerTokens.getClass();
        CenteredTokens.INSTANCE.getClass();
        MediumTokens.INSTANCE.getClass();
        MediumTokens.INSTANCE.getClass();
        containerTokens.getClass();
        LargeTokens.INSTANCE.getClass();
        CompactTokens.INSTANCE.getClass();
        CompactTokens.INSTANCE.getClass();
    }

    /**
     * Remembered values are stored by position, so the three rememberedValue and
     * updateRememberedValue pairs must run in this order on every composition; the
     * non-short-circuit | keeps every changed call running for the same reason.
     */
    public static BarScrollBehavior rememberState(androidx.compose.runtime.Composer composer) {
        float elevation = AccountPresenter.ELEVATION;
        Object[] inputs = new Object[0];
        BarScrollState.Companion.getClass();
        StateSaver saver = BarScrollState.SAVER;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        // The initializer slot is refreshed when any of the three float checks reports a change,
        // or when the slot still holds the value in empty.
        boolean changed = composerImpl.changed(-3.4028235E38f) | composerImpl.changed(0.0f) | composerImpl.changed(0.0f);
        Object initializer = composerImpl.rememberedValue();
        Object empty = androidx.compose.runtime.o_2.b;
        boolean create = changed;
        if (!create) {
            androidx.compose.runtime.Composer.Companion.getClass();
            create = initializer == empty;
        }
        if (create) {
            initializer = new IndexedLambda(19);
            composerImpl.updateRememberedValue(initializer);
        }
        BarScrollState state = (BarScrollState) SaveableRemember.remember(inputs, saver, (ActionCallback) initializer, composerImpl, 0);
        androidx.compose.runtime.Composer composerImpl2 = (androidx.compose.runtime.Composer) composer;
        Object canScroll = composerImpl2.rememberedValue();
        androidx.compose.runtime.o_2 companion = androidx.compose.runtime.Composer.Companion;
        companion.getClass();
        // The callback in this slot is created once, the first time the slot holds empty, and
        // reused on later compositions.
        if (canScroll == empty) {
            canScroll = new DefaultLambdas(4);
            composerImpl2.updateRememberedValue(canScroll);
        }
        ActionCallback canScrollCallback = (ActionCallback) canScroll;
        boolean stateChanged = ((androidx.compose.runtime.Composer) composer).f(state) | ((androidx.compose.runtime.Composer) composer).f(canScrollCallback);
        androidx.compose.runtime.Composer composerImpl3 = (androidx.compose.runtime.Composer) composer;
        boolean inputsChanged = stateChanged | composerImpl3.changed(null) | composerImpl3.changed(null);
        // The cached behavior is returned only when anyChanged is false and the slot is not empty;
        // otherwise a new BarScrollBehavior is stored and returned.
        boolean anyChanged = composerImpl3.changed(false) | inputsChanged;
        Object behavior = composerImpl3.rememberedValue();
        if (!anyChanged) {
            companion.getClass();
            if (behavior != empty) {
                return (BarScrollBehavior) behavior;
            }
        }
        behavior = new BarScrollBehavior(state, canScrollCallback);
        composerImpl3.updateRememberedValue(behavior);
        return (BarScrollBehavior) behavior;
    }

    /**
     * j, j2, j3 and j4 override the container, navigation icon, title and action icon colors; the
     * scrolled container and subtitle both come from j5, which is ColorValue.UNSPECIFIED.
     */
    public static BarColors resolveColors(long j, long j2, long j3, long j4, androidx.compose.runtime.Composer composer) {
        ColorCompanion colorCompanion = ColorValue.Companion;
        colorCompanion.getClass();
        long j5 = ColorValue.UNSPECIFIED;
        colorCompanion.getClass();
        ThemeAccess.INSTANCE.getClass();
        Palette colorScheme = ThemeAccess.colors(composer);
        BarColors barColors = colorScheme.barColorsCache;
        // Role-based defaults are computed once per palette and kept in barColorsCache, so later
        // calls skip the six role lookups.
        if (barColors == null) {
            ColorTokens.INSTANCE.getClass();
            long j6 = ClassifierDestroyCheck.fromRole(colorScheme, ColorTokens.CONTAINER);
            long j7 = ClassifierDestroyCheck.fromRole(colorScheme, ColorTokens.SCROLLED_CONTAINER);
            long j8 = ClassifierDestroyCheck.fromRole(colorScheme, ColorTokens.NAVIGATION_ICON);
            long j9 = ClassifierDestroyCheck.fromRole(colorScheme, ColorTokens.TITLE);
            long j10 = ClassifierDestroyCheck.fromRole(colorScheme, ColorTokens.ACTION_ICON);
            long j11 = ClassifierDestroyCheck.fromRole(colorScheme, ColorTokens.SUBTITLE);
            BarColors barColors2 = new BarColors(j6, j7, j8, j9, j10, j11);
            colorScheme.barColorsCache = barColors2;
            barColors = barColors2;
        }
        // Each slot takes its argument unless it equals 16, in which case the cached default is
        // used: j = 16 yields barColors.container, any other j is returned as given. A new
        // BarColors is built each call, so the cached one is never handed out.
        return new BarColors(j != 16 ? j : barColors.container, j5 != 16 ? j5 : barColors.scrolledContainer, j2 != 16 ? j2 : barColors.navigationIcon, j3 != 16 ? j3 : barColors.title, j4 != 16 ? j4 : barColors.actionIcon, j5 != 16 ? j5 : barColors.subtitle);
    }
}
