/*
 * Stores two strings, a modifier, a click callback and a float, and replays
 * ReaderUiUtils.CompactInfoPanel with them whenever invoke gets a Composer.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.reader7.ReaderUiUtils;
import kk.a_2;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

public final class StringPairComposable implements kk.p {
   public StringPairComposable(final Modifier modifier, final String text, final String label, final a_2 onClick, final float weight, final int changed) {
      this.modifier = modifier;
      this.text = text;
      this.label = label;
      this.onClick = onClick;
      this.weight = weight;
      this.changed = changed;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // A single flag word is forwarded, built from changed with its lowest bit set; for changed =
      // 4 this yields b_2.I(5).
      ReaderUiUtils.CompactInfoPanel(this.modifier, this.text, this.label, this.onClick, this.weight, composer, b_2.I(this.changed | 1));
      return j0_2.INSTANCE;
   }

   public final Modifier modifier;
   public final String text;
   public final String label;
   public final a_2 onClick;
   public final float weight;
   public final int changed;
}
