package w;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Obfuscated helpers: writing a composite key hash into the current node, and the steps of generated hash codes. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a0_2 {
    private a0_2() {
    }

    /** Remembers [hash] and applies [setter] with [value] to the current node. */
    public static void o(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }

    /** One step of a generated hash code: adds the hash of [value] to [acc], then multiplies by [multiplier]. */
    public static int f(int acc, int multiplier, Object value) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** One step of a generated hash code for an int field: adds [value] to [acc], then multiplies by [multiplier]. */
    public static int c(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
