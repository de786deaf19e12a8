package app.ui.actions;

import kk.l_2;

/**
 * Stateless singleton that ignores its argument and always returns null.
 */
public final class NullResultFunction implements l_2 {
	public static final NullResultFunction INSTANCE = new NullResultFunction();

	@Override
	public final Object invoke(Object valueOrIndex) {
		return null;
	}
}
