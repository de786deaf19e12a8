package app.time.utc;

public final class UtcOffsetCompanion {
	/**
	 * Every call returns the same shared serializer object.
	 */
	public final nl.a_2 serializer() {
		return ml.d_2.INSTANCE;
	}
}
