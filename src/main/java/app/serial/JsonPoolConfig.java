/*
 * Reads the JSON pool-size system property once, when the class loads, and stores it in
 * defaultPoolSize. When the property is missing, the size is 2097152.
 */
package app.serial;

import app.ui3.UiHelpers;

import kotlin.text.StringsKt;

import kotlin.Result;

public abstract class JsonPoolConfig {
    public static final int defaultPoolSize;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            if (property != null) {
                // toIntOrNull gives null for text that is not a number, so "4096" yields 4096 but
                // "abc" falls back to 2097152.
                result = StringsKt.toIntOrNull(property);
            } else {
                result = null;
            }
        } catch (Throwable th) {
            // Any throwable from the lookup is wrapped here, so class initialization does not
            // fail.
            result = UiHelpers.wrapFailure(th);
        }
        // A failed lookup or an unparsable value falls back to the default size.
        Integer num = (Integer) (result instanceof Result.Failure ? null : result);
        defaultPoolSize = num != null ? num.intValue() : 2097152;
    }
}
