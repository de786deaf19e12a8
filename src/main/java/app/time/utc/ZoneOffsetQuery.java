/*
 * Lets a DateTimeFormatter return its parse result as a ZoneOffset. ZoneOffset.from throws
 * DateTimeException when the parsed text holds no offset.
 */
package app.time.utc;

import java.time.ZoneOffset;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class ZoneOffsetQuery implements TemporalQuery {
	@Override
	public final Object queryFrom(TemporalAccessor temporalAccessor) {
		return ZoneOffset.from(temporalAccessor);
	}
}
