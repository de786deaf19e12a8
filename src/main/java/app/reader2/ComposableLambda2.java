/*
 * Captures the arguments of SheetContent.sheet and replays that call with a given composer,
 * letting the sheet be recomposed from a stored Function2. The fields hold the coroutine scope,
 * the two callbacks, the sheet state, sizing, colors and the three content slots exactly as sheet
 * receives them.
 */
package app.reader2;

import animation.AnimatedValue;

import app.insets.ContainerScope;

import androidx.compose.runtime.internal.ComposableLambda;

import data.types.Unit;

import functions.ActionCallback;

import functions.Function2;

import functions.ResultCallback;

import graphics.OutlineShape;

import scope.CoroutineScope;

import androidx.compose.ui.Modifier;

public final class ComposableLambda2 implements Function2 {
    public final ContainerScope holder;
    public final AnimatedValue config;
    public final CoroutineScope scope;
    public final ActionCallback onAction;
    public final ResultCallback onResult;
    public final Modifier modifier;
    public final androidx.compose.material3.SheetState scopedState;
    public final float size;
    public final boolean enabled;
    public final OutlineShape colors;
    public final long backgroundColor;
    public final long contentColor;
    public final float strokeWidth;
    public final ComposableLambda content;
    /**
     * body is a plain Function2 while content and footer are ComposableLambda instances; all three
     * are forwarded unchanged.
     */
    public final Function2 body;
    public final ComposableLambda footer;

    /**
     * The trailing changed argument is not stored; every replay uses the same fixed flag value
     * instead.
     */
    public ComposableLambda2(ContainerScope holder, AnimatedValue config, CoroutineScope coroutineScope, ActionCallback actionCallback, ResultCallback resultCallback, Modifier modifier, androidx.compose.material3.SheetState scopedState, float size, boolean enabled, OutlineShape colors, long backgroundColor, long contentColor, float strokeWidth, ComposableLambda content, Function2 body, ComposableLambda footer, int changed) {
        this.holder = holder;
        this.config = config;
        this.scope = coroutineScope;
        this.onAction = actionCallback;
        this.onResult = resultCallback;
        this.modifier = modifier;
        this.scopedState = scopedState;
        this.size = size;
        this.enabled = enabled;
        this.colors = colors;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.strokeWidth = strokeWidth;
        this.content = content;
        this.body = body;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The flag word comes from the constant 71 passed through b_2.I, so it does not depend on
        // changedObject, which is only cast to Integer.
        int i = androidx.compose.runtime.b_2.I(71);
        // Fields are passed in declaration order, followed by the composer and the flag word,
        // matching the parameter order of sheet.
        SheetContent.sheet(this.holder, this.config, this.scope, this.onAction, this.onResult, this.modifier, this.scopedState, this.size, this.enabled, this.colors, this.backgroundColor, this.contentColor, this.strokeWidth, this.content, this.body, this.footer, composer, i);
        return Unit.INSTANCE;
    }
}
