/*
 * Stateless singleton for the empty state, with equality by type, a fixed hash and "None" as its
 * text.
 */
package app.ui.typeface;

import app.ui.compose3.AppUtils;

public final class NoneState extends AppUtils {
	public static final NoneState INSTANCE = new NoneState();

	@Override // java.lang.Object
	public final boolean equals(Object obj) {
		// Any two instances of this type compare equal, so a stray second instance still matches
		// INSTANCE.
		if (this != obj) {
			if (!(obj instanceof NoneState)) {
				return false;
			}
			return true;
		}
		return true;
	}

	@Override // java.lang.Object
	public final int hashCode() {
		return -2_089_207_886;
	}

	@Override // java.lang.Object
	public final String toString() {
		return "None";
	}
}
