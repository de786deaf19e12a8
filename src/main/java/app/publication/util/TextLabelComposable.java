/*
 * Captures the nine arguments of an AnnotationCounter.TextLabel call plus three flag words, and
 * replays the call each time invoke is given a Composer.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.reader7.AnnotationCounter;
import androidx.compose.ui.text.TextStyle;
import kk.a_2;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

public final class TextLabelComposable implements kk.p {
   public TextLabelComposable(final Modifier modifier, final String text, final float fontSize, final long color, final a_2 onClick, final long backgroundColor, final boolean enabled, final TextStyle textStyle, final long letterSpacing, final int changed, final int changed1, final int changed2) {
      this.modifier = modifier;
      this.text = text;
      this.fontSize = fontSize;
      this.color = color;
      this.onClick = onClick;
      this.backgroundColor = backgroundColor;
      this.enabled = enabled;
      this.textStyle = textStyle;
      this.letterSpacing = letterSpacing;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // The three words take different paths: changed gets its lowest bit and goes through b_2.I,
      // changed1 goes through b_2.I unchanged, and changed2 is passed raw. For changed = 0 and
      // changed1 = 0 the call receives b_2.I(1), b_2.I(0) and changed2.
      AnnotationCounter.TextLabel(this.modifier, this.text, this.fontSize, this.color, this.onClick, this.backgroundColor, this.enabled, this.textStyle, this.letterSpacing, composer, b_2.I(this.changed | 1), b_2.I(this.changed1), this.changed2);
      return j0_2.INSTANCE;
   }

   public final Modifier modifier;
   public final String text;
   public final float fontSize;
   /**
    * The colour, background and letterSpacing values are kept as raw longs and forwarded without
    * conversion.
    */
   public final long color;
   public final a_2 onClick;
   public final long backgroundColor;
   public final boolean enabled;
   public final TextStyle textStyle;
   public final long letterSpacing;
   public final int changed;
   public final int changed1;
   public final int changed2;
}
