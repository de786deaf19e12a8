/*
 * Singleton whose class loading triggers the lazily built format; the value it builds is
 * discarded.
 */
package app.time.utc;

import app.reader.format.t0_2;
import app.reader.format.x_2;

public final class FormatHolder {
	public static final FormatHolder INSTANCE;

	static {
		FormatHolder formatHolder = new FormatHolder();
		INSTANCE = formatHolder;
		// forces the lazy format to initialize
		x_2 format = (x_2) t0_2.b.getValue();
	}
}
