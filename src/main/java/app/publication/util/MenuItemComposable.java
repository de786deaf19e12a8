/*
 * Holds a modifier, a MenuItem2, two booleans and a selection callback, and passes them to
 * SelectableItemRow on each invoke together with the Composer; the boxed int argument is unboxed
 * and dropped.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import app.reader7.ReaderUiUtils;
import kk.l_2;
import androidx.compose.ui.Modifier;
import data.types.j0_2;

/**
 * Replays SelectableItemRow with the captured arguments.
 */
public final class MenuItemComposable implements kk.p {
   public MenuItemComposable(final Modifier modifier, final MenuItem2 item, final boolean enabled, final boolean selected, final l_2 onSelect, final int defaults, final int changed) {
      this.modifier = modifier;
      this.item = item;
      this.enabled = enabled;
      this.selected = selected;
      this.onSelect = onSelect;
      this.changed = changed;
   }

   @Override
   public final Object invoke(final Object composerObject, final Object changedObject) {
      var composer = (Composer)composerObject;
      ((Number)changedObject).intValue();
      // onSelect is cast to Function1 only here, so it has to implement that interface or the cast
      // throws. The first flag word is always b_2.I(1), and the captured changed goes last as is.
      app.reader7.SelectableItemRowKt.SelectableItemRow(this.modifier, this.item, this.enabled, this.selected, (kotlin.jvm.functions.Function1) this.onSelect, composer, b_2.I(1), this.changed);
      return j0_2.INSTANCE;
   }

   public final Modifier modifier;
   public final MenuItem2 item;
   public final boolean enabled;
   public final boolean selected;
   public final l_2 onSelect;
   public final int changed;
}
