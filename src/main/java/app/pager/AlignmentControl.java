/*
 * Stores every argument of a settings selector row so the composable can be called later as a
 * Function2. invoke treats its first argument as the Composer, ignores the second, and forwards
 * the stored values to ComposeUiHelpers.SettingsSelectorRow.
 */
package app.pager;

import app.reader.ui.ComposeUiHelpers;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;


public final class AlignmentControl implements Function2 {
  public final androidx.compose.ui.Modifier modifier;
  public final String label;
  public final String description;
  public final Painter colors;
  public final Painter shape;
  public final Function1 onValueChange;
  public final boolean enabled;
  public final boolean selected;
  public final int changed;
  public final int changedBits;
  public final int flags;

  public AlignmentControl(androidx.compose.ui.Modifier modifier, String label, String description, Painter colors, Painter shape, Function1 onValueChange, boolean enabled, boolean selected, int changed, int changedBits, int flags) {
    this.modifier = modifier;
    this.label = label;
    this.description = description;
    this.colors = colors;
    this.shape = shape;
    this.onValueChange = onValueChange;
    this.enabled = enabled;
    this.selected = selected;
    this.changed = changed;
    this.changedBits = changedBits;
    this.flags = flags;
  }

    @Override
    public final Object invoke(Object p, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p;
        // Sets the lowest bit of the stored changed bits and passes the result through b_2.I
        // before forwarding it. The field itself is left untouched, so every invocation starts
        // from the same value.
        int changedBits = androidx.compose.runtime.b_2.I(this.changedBits | 1);
        ComposeUiHelpers.SettingsSelectorRow(this.modifier, this.label, this.description, this.colors, this.shape, this.onValueChange, this.enabled, this.selected, this.changed, composer, changedBits, this.flags);
        return Unit.INSTANCE;
    }
}
