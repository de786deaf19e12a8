/*
 * Exposes one shared composable lambda, built once when the class loads from an ArityLambda of 7
 * and a fixed key, plus a singleton instance.
 */
package app.bookmark;

import composition.ComposableLambda;

import flow.ArityLambda;

public final class ResultComposables {
   public static final ComposableLambda composable;
   public static final ResultComposables INSTANCE = new ResultComposables();

   static {
      ArityLambda content = new ArityLambda(7);
      composable = new ComposableLambda(397884981, content, false);
   }
}
