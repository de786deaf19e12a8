/*
 * Shared one-argument function that ignores its input and always returns null.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1<Object, Object> {
	public static final NullResultFunction INSTANCE = new NullResultFunction();

	@Override
	public final Object invoke(Object valueOrIndex) {
		return null;
	}
}
