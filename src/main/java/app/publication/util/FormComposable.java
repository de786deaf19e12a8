/*
 * Keeps all fifteen arguments of an Exceptions.FormField call plus three flag words, and reruns
 * FormField with them whenever invoke is handed a Composer. The three flag words take different
 * paths on the way out, which is the only part of invoke with logic of its own; the boxed int
 * given to invoke is unboxed and ignored.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.selection.KeyboardActions;
import app.selection.KeyboardOptions;
import app.ui3.Exceptions;
import b2.u1_2;
import events.j_2;
import androidx.compose.ui.text.TextStyle;
import k3.u0_2;
import kk.l_2;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

public final class FormComposable implements kk.p {
   public FormComposable(final Modifier modifier, final InputFieldState item, final String text, final l_2 onValueChange, final boolean enabled, final boolean readOnly, final int minLines, final int maxLines, final u0_2 visualTransformation, final KeyboardOptions keyboardOptions, final KeyboardActions keyboardActions, final u1_2 interactionSource, final j_2 textStyle, final TextStyle shape, final InputFieldColors colors, final int changed, final int changed1, final int changed2) {
      this.modifier = modifier;
      this.item = item;
      this.text = text;
      this.onValueChange = onValueChange;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.minLines = minLines;
      this.maxLines = maxLines;
      this.visualTransformation = visualTransformation;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.interactionSource = interactionSource;
      this.textStyle = textStyle;
      this.shape = shape;
      this.colors = colors;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // Only the first word gets its lowest bit set before b_2.I. For changed = 6 this yields
      // b_2.I(7).
      int changedFlags = b_2.I(this.changed | 1);
      // The second word goes through b_2.I without the OR, so changed1 = 6 stays b_2.I(6).
      int changedFlags1 = b_2.I(this.changed1);
      // changed2 bypasses b_2.I entirely and reaches FormField as captured, after the composer and
      // the two converted words.
      Exceptions.FormField(this.modifier, this.item, this.text, this.onValueChange, this.enabled, this.readOnly, this.minLines, this.maxLines, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.interactionSource, this.textStyle, this.shape, this.colors, composer, changedFlags, changedFlags1, this.changed2);
      return j0_2.INSTANCE;
   }

   public final Modifier modifier;
   public final InputFieldState item;
   public final String text;
   public final l_2 onValueChange;
   public final boolean enabled;
   public final boolean readOnly;
   public final int minLines;
   public final int maxLines;
   public final u0_2 visualTransformation;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActions keyboardActions;
   public final u1_2 interactionSource;
   public final j_2 textStyle;
   public final TextStyle shape;
   /**
    * Compared by value through InputFieldColors.equals, which checks all eight colour longs.
    */
   public final InputFieldColors colors;
   public final int changed;
   public final int changed1;
   public final int changed2;
}
