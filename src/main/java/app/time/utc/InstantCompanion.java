package app.time.utc;

public final class InstantCompanion {
	public final nl.a_2 serializer() {
		// Every call returns the same shared serializer object.
		return ml.l_2.INSTANCE;
	}
}
