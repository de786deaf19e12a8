/*
 * Parses text into a UTC offset with a caller-chosen formatter. Three lazily built formatters,
 * each from a different FormatterFactory argument, are kept here for callers. ZoneOffsetQuery
 * extracts a java.time ZoneOffset, which is then wrapped in a kotlinx UtcOffset.
 */
package app.time.utc;

import app.reader2.FormatterFactory;

import app.ui3.AppUtils;

import java.time.DateTimeException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import kotlinx.datetime.UtcOffset;

public abstract class UtcOffsetParser {
	public static final vj.t_2 utcBasicFormatter;
	public static final vj.t_2 utcCompactFormatter;
	public static final vj.t_2 utcFormatter;

	static {
		utcFormatter = AppUtils.createUnsafeLazy(new FormatterFactory(8));
		utcBasicFormatter = AppUtils.createUnsafeLazy(new FormatterFactory(9));
		utcCompactFormatter = AppUtils.createUnsafeLazy(new FormatterFactory(10));
	}

	public static final UtcOffset parseUtcOffset(String offsetText, DateTimeFormatter formatter) {
		try {
			Object obj = formatter.parse(offsetText, new ZoneOffsetQuery());
			UtcOffset utcOffset = new UtcOffset((ZoneOffset) obj);
			return utcOffset;
		} catch (DateTimeException e5) {
			// A java.time parse failure comes out as the kotlinx-datetime format exception, with
			// the original exception kept as its cause.
			throw new kotlinx.datetime.DateTimeFormatException(e5);
		}
	}
}
