/*
 * Replays DownloadScreens.scaledImage with a captured width and q1.b_2 value each time invoke is
 * handed a Composer.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.ui3.DownloadScreens;
import data.types.j0_2;

public final class ShapeComposable implements kk.p {
   public ShapeComposable(final float width, final q1.b_2 shape, final int changed, final int changed1) {
      this.width = width;
      this.shape = shape;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // Bit 0 is OR'd into changed before b_2.I, while changed1 passes untouched; for example,
      // changed = 0 becomes b_2.I(1).
      DownloadScreens.scaledImage(this.width, this.shape, composer, b_2.I(this.changed | 1), this.changed1);
      return j0_2.INSTANCE;
   }

   public final float width;
   public final q1.b_2 shape;
   public final int changed;
   public final int changed1;
}
