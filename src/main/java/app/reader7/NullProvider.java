/*
 * A stateless ResultCallback that ignores its argument and always returns null, shared through
 * INSTANCE.
 */
package app.reader7;

import functions.ResultCallback;

public final class NullProvider implements ResultCallback {
  
  public static final NullProvider INSTANCE = new NullProvider();
  
  @Override
	public Object invoke(final Object o) {
    return null;
  }
}
