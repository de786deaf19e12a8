/*
 * LocalMenuStyle is the ProvidableCompositionLocal that b_2.n returns for a MenuStyleDefault built
 * with 14, set once at class initialisation.
 */
package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.selection.MenuStyleDefault;

public abstract class CompositionDefaults {
   public static final ProvidableCompositionLocal LocalMenuStyle;

   static {
      LocalMenuStyle = b_2.n(new MenuStyleDefault(14));
   }
}
