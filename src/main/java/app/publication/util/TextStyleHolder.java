/*
 * Builds the static style once at class initialisation as a q1.b_2 made from an int key, a
 * UiLambda built with 5, and false.
 */
package app.publication.util;

import app.selection.UiLambda;
import q1.b_2;

public final class TextStyleHolder {
   public static final TextStyleHolder INSTANCE;
   public static final b_2 style;

   static {
      TextStyleHolder instance = new TextStyleHolder();
      INSTANCE = instance;
      var lambda = new UiLambda(5, (byte)0);
      style = new b_2(-1392922446, lambda, false);
   }
}
