/*
 * Static wrappers over android.os.Trace. The id and name arrive in the reverse of Trace's
 * name-then-cookie order and are passed on in Trace's order.
 */
package app.trace;

import android.os.Trace;

public abstract class TraceSections {

    public static void beginAsyncSection(int sectionId, String name) {
        Trace.beginAsyncSection(name, sectionId);
    }

    /**
     * The name and id must match those of the earlier begin call for the section to close.
     */
    public static void endAsyncSection(int sectionId, String name) {
        Trace.endAsyncSection(name, sectionId);
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
