package app.time.utc;

public final class LocalTimeCompanion {
	public final nl.a_2 serializer() {
		// Every call returns the same shared serializer object.
		return ml.k_2.INSTANCE;
	}
}
