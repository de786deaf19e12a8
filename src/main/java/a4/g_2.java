package a4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.NoWhenBranchMatchedException;

/**
 * Shared helpers that the first commit's compiled code calls under this obfuscated name: a string
 * resource read inside its own group, the error of a when with no matching branch, and the tails of
 * generated toString methods.
 */
public final class g_2 {
    private g_2() {
    }

    /** Reads the string resource inside a replaceable group with the given key. */
    public static String k(Composer composer, int key, int resId, Composer readComposer, boolean unused) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(resId, readComposer, 0);
        composer.endReplaceGroup();
        return text;
    }

    /** Closes the empty group of a when that matched no branch and gives the error to throw. */
    public static NoWhenBranchMatchedException e(Composer composer, int key, boolean unused) {
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }

    /** The error of a lambda handed a value that it has no branch for. */
    public static IllegalStateException g(Object value) {
        return new IllegalStateException("Unexpected value: " + value);
    }

    /** Ends a toString: the value, then the closing character. */
    public static String r(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Ends a toString: the value, then the closing character. */
    public static String s(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** The builder's text followed by two more parts, as a string template joins them. */
    public static String t(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Appends a colour, as Color writes it, then the next label. */
    public static void x(long color, String label, StringBuilder builder) {
        builder.append(b2.h0_2.i(color));
        builder.append(label);
    }
}
