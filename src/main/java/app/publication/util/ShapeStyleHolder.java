/*
 * Builds the static style once at class initialisation as a q1.b_2 made from an int key, a
 * UiLambda built with 6, and false.
 */
package app.publication.util;

import app.selection.UiLambda;
import q1.b_2;

public final class ShapeStyleHolder {
   public static final ShapeStyleHolder INSTANCE;
   public static final b_2 style;

   static {
      ShapeStyleHolder instance = new ShapeStyleHolder();
      INSTANCE = instance;
      var lambda = new UiLambda(6, (byte)0);
      style = new b_2(-1554523212, lambda, false);
   }
}
