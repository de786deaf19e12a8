package app.publication.util;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.g0_2;
import app.selection.MenuStyleDefault;

public abstract class CompositionDefaults {
   public static final g0_2 LocalMenuStyle;

   static {
      // Created once, when the class loads, from MenuStyleDefault(14) via b_2.n.
      LocalMenuStyle = b_2.n(new MenuStyleDefault(14));
   }
}
