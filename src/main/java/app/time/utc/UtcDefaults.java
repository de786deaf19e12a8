/*
 * Holds one formatter, created lazily from a FormatterFactory the first time it is read.
 */
package app.time.utc;

import app.reader2.FormatterFactory;

import app.ui3.AppUtils;

public abstract class UtcDefaults {
	public static final vj.t_2 formatter;

	static {
		formatter = AppUtils.createUnsafeLazy(new FormatterFactory(11));
	}
}
