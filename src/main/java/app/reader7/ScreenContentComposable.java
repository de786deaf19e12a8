/*
 * The constructor used decides the kind. The Chapter constructor always sets kind 2, while the
 * InsetsValues constructor takes kind from its last argument. owner and scope are typed Object and
 * cast back in invoke according to kind, so both constructors store into the same fields. invoke
 * adds nothing of its own beyond building the flag value and forwarding every stored value.
 */
package app.reader7;

import app.chapters.Chapter;
import app.insets.InsetsValues;

/**
 * One composable class for two screen pieces. Kinds 0 and 1 draw PageTurnArea from InsetsValues
 * and app.reader6.ReaderColor.System, and kind 2 draws a chapter item.
 */
public final class ScreenContentComposable implements kk.Function2 {
    /**
     * An instance built with InsetsValues must get kind 0 or 1. Any other value reaches the
     * chapter branch, whose cast to Chapter throws ClassCastException.
     */
    public final int kind;
    /**
     * Holds an InsetsValues for kinds 0 and 1 and a Chapter for kind 2.
     */
    public final Object owner;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Holds a ReaderColor.System for kinds 0 and 1 and a Modifier for kind 2.
     */
    public final Object scope;
    public final kk.ActionCallback onAction;
    public final kk.ActionCallback onDismiss;
    /**
     * Kinds 0 and 1 fold this value into the flag value passed to PageTurnArea. Kind 2 passes it
     * as a plain argument of the chapter call.
     */
    public final int flags;

    /**
     * Fixes kind at 2 whatever the caller passes.
     */
    public ScreenContentComposable(Chapter owner, boolean enabled, boolean visible, u1.Modifier scope, kk.ActionCallback onAction, kk.ActionCallback onDismiss, int flags, int defaults) {
        this.kind = 2;
        this.owner = owner;
        this.enabled = enabled;
        this.visible = visible;
        this.scope = scope;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    /**
     * kind comes from the last argument. Use 0 or 1 here.
     */
    public ScreenContentComposable(InsetsValues owner, boolean enabled, boolean visible, app.reader6.ReaderColor.System scope, kk.ActionCallback onAction, kk.ActionCallback onDismiss, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.enabled = enabled;
        this.visible = visible;
        this.scope = scope;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 and 1 run the same code and differ only in the kind value stored.
        switch (this.kind) {
            case 0:
                InsetsValues insets = (InsetsValues) this.owner;
                app.reader6.ReaderColor.System settings = (app.reader6.ReaderColor.System) this.scope;
                androidx.compose.runtime.Composer current = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                // The low bit is always set before b_2.I. For example, flags 6 becomes 7 and flags
                // 7 stays 7.
                int updatedFlags = androidx.compose.runtime.b_2.I(this.flags | 1);
                ReaderUiUtils.PageTurnArea(insets, this.enabled, this.visible, settings, this.onAction, this.onDismiss, current, updatedFlags);
                return data.types.Unit.INSTANCE;
            case 1:
                insets = (InsetsValues) this.owner;
                settings = (app.reader6.ReaderColor.System) this.scope;
                current = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                updatedFlags = androidx.compose.runtime.b_2.I(this.flags | 1);
                ReaderUiUtils.PageTurnArea(insets, this.enabled, this.visible, settings, this.onAction, this.onDismiss, current, updatedFlags);
                return data.types.Unit.INSTANCE;
            default:
            Chapter chapter = (Chapter) this.owner;
            u1.Modifier modifier = (u1.Modifier) this.scope;
            current = (androidx.compose.runtime.Composer) composer;
            ((Integer) changed).getClass();
            // The chapter branch builds its flag value from a fixed constant, not from flags.
            updatedFlags = androidx.compose.runtime.b_2.I(3081);
            // flags goes in as the seventh argument, just before the composer.
            androidx.media3.session.legacy.b_2.i(chapter, this.enabled, this.visible, modifier, this.onAction, this.onDismiss, this.flags, current, updatedFlags);
            return data.types.Unit.INSTANCE;
        }
    }
}
