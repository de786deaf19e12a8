package app.time.utc;

public final class ZoneIdCompanion {
	public final nl.a_2 serializer() {
		// Every call returns the same shared serializer object.
		return ml.g_2.INSTANCE;
	}
}
