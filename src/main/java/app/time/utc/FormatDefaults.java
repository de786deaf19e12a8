/*
 * Resolves the lazy format settings as soon as the class loads and keeps them in a static field
 * beside the singleton.
 */
package app.time.utc;

import app.reader.format.w0_2;
import app.reader.format.x0_2;

public final class FormatDefaults {
	public static final FormatDefaults INSTANCE;
	public static final w0_2 settings;

	static {
		FormatDefaults formatDefaults = new FormatDefaults();
		INSTANCE = formatDefaults;
		settings = (w0_2) x0_2.a.getValue();
	}
}
