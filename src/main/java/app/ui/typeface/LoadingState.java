/*
 * Stateless singleton for the loading state, with equality by type, a fixed hash and "Loading" as
 * its text.
 */
package app.ui.typeface;

import app.ui.compose3.AppUtils;

public final class LoadingState extends AppUtils {
	public static final LoadingState INSTANCE = new LoadingState();

	@Override // java.lang.Object
	public final boolean equals(Object obj) {
		// Any two instances of this type compare equal, so a stray second instance still matches
		// INSTANCE.
		if (this != obj) {
			if (!(obj instanceof LoadingState)) {
				return false;
			}
			return true;
		}
		return true;
	}

	@Override // java.lang.Object
	public final int hashCode() {
		return 1_286_983_298;
	}

	@Override // java.lang.Object
	public final String toString() {
		return "Loading";
	}
}
