/*
 * Captures the full argument list of TextFieldContent.textField, including its three flag words,
 * and replays the call with a given composer. invoke uses its int argument only for a cast to
 * Integer and passes the captured flags on, so each replay reproduces the same call with the same
 * inputs.
 */
package app.reader2;

import app.selection.KeyboardConfig;

import app.selection.KeyboardHandlers;

import data.types.Unit;

import events.MutableEventFlow;

import functions.Function2;

import functions.ResultCallback;

import graphics.OutlineShape;

import input.DisplayTransformation;

import typography.TextAppearance;

import androidx.compose.ui.Modifier;

public final class ComposableLambda3 implements Function2 {
    public final String title;
    public final ResultCallback onResult;
    public final Modifier modifier;
    public final boolean enabled;
    public final TextAppearance typography;
    public final Function2 header;
    public final Function2 body;
    public final Function2 footer;
    public final boolean expanded;
    public final DisplayTransformation state;
    public final KeyboardConfig source;
    public final KeyboardHandlers selection;
    public final boolean visible;
    /**
     * count and limit are forwarded unchanged; no range check happens here.
     */
    public final int count;
    public final int limit;
    public final MutableEventFlow events;
    public final OutlineShape colors;
    public final FieldColors tokens;
    /**
     * changed, changed1 and changed2 are the three flag words of the replayed call; only the first
     * is modified before being passed on.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Parameters map one to one onto fields in the same order, which is also the order textField
     * expects them.
     */
    public ComposableLambda3(String title, ResultCallback resultCallback, Modifier modifier, boolean enabled, TextAppearance typography, Function2 header, Function2 body, Function2 footer, boolean expanded, DisplayTransformation state, KeyboardConfig source, KeyboardHandlers selection, boolean visible, int count, int limit, MutableEventFlow mutableEventFlow, OutlineShape colors, FieldColors tokens, int changed, int changed1, int changed2) {
        this.title = title;
        this.onResult = resultCallback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.typography = typography;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.expanded = expanded;
        this.state = state;
        this.source = source;
        this.selection = selection;
        this.visible = visible;
        this.count = count;
        this.limit = limit;
        this.events = mutableEventFlow;
        this.colors = colors;
        this.tokens = tokens;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The first flag word gets bit 0 set before going through b_2.I; changed1 and changed2 go
        // through b_2.I as stored. Arguments follow field order, with the composer placed between
        // tokens and the flags.
        TextFieldContent.textField(this.title, this.onResult, this.modifier, this.enabled, this.typography, this.header, this.body, this.footer, this.expanded, this.state, this.source, this.selection, this.visible, this.count, this.limit, this.events, this.colors, this.tokens, composer, androidx.compose.runtime.b_2.I(this.changed | 1), androidx.compose.runtime.b_2.I(this.changed1), androidx.compose.runtime.b_2.I(this.changed2));
        return Unit.INSTANCE;
    }
}
