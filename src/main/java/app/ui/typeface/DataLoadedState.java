/*
 * Stateless singleton for the data-loaded state, with equality by type, a fixed hash and
 * "DataLoaded" as its text.
 */
package app.ui.typeface;

import app.ui.compose3.AppUtils;

public final class DataLoadedState extends AppUtils {
	public static final DataLoadedState INSTANCE = new DataLoadedState();

	@Override // java.lang.Object
	public final boolean equals(Object obj) {
		// Any two instances of this type compare equal, so a stray second instance still matches
		// INSTANCE.
		if (this != obj) {
			if (!(obj instanceof DataLoadedState)) {
				return false;
			}
			return true;
		}
		return true;
	}

	@Override // java.lang.Object
	public final int hashCode() {
		return 9_759_049;
	}

	@Override // java.lang.Object
	public final String toString() {
		return "DataLoaded";
	}
}
