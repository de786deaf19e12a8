/*
 * Replays a ReaderUiKt.PaddedText call with the modifier, text and three float sizes captured at
 * construction, each time invoke receives a Composer.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.reader7.ReaderUiKt;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

public final class FloatComposable implements kk.p {
   public FloatComposable(final Modifier modifier, final String text, final float width, final float height, final float elevation, final int changed) {
      this.modifier = modifier;
      this.text = text;
      this.width = width;
      this.height = height;
      this.elevation = elevation;
      this.changed = changed;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // Only one flag word is forwarded: changed with its lowest bit set, passed through b_2.I.
      // For changed = 0 this gives b_2.I(1).
      ReaderUiKt.PaddedText(this.modifier, this.text, this.width, this.height, this.elevation, composer, b_2.I(this.changed | 1));
      return j0_2.INSTANCE;
   }

   public final Modifier modifier;
   public final String text;
   public final float width;
   public final float height;
   public final float elevation;
   public final int changed;
}
