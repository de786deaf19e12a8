/*
 * Base for messages that become text for a given Android Context, and each subclass supplies
 * localize.
 */
package app.publication.errors;

import android.content.Context;

public abstract class LocalizedMessage {
 public static final LocalizedMessageCompanion Companion = new LocalizedMessageCompanion();

 public abstract String localize(Context context);
}
