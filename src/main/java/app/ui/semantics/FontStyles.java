/*
 * Holds three shared b_2 values, each built once when the class loads from a fixed int, a UiLambda
 * with a distinct index, and false.
 */
package app.ui.semantics;

import app.selection.UiLambda;
import q1.b_2;

public final class FontStyles {
  public static final FontStyles INSTANCE = new FontStyles();
  public static final b_2 primaryStyle = new b_2(-2042543404, new UiLambda(13, (byte) 0), false);
  public static final b_2 secondaryStyle = new b_2(-2102842676, new UiLambda(14, (byte) 0), false);
  public static final b_2 tertiaryStyle = new b_2(-479867820, new UiLambda(15, (byte) 0), false);
}
