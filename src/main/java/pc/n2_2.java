package pc;

import net.openid.appauth.Preconditions;

/** AppAuth's argument checks under the names the inlined request builders call. */
public final class n2_2 {
    private n2_2() {
    }

    /** Fails when the string is null or empty; returns it otherwise. */
    public static String C(String value, Object message) {
        return Preconditions.checkNotEmpty(value, message);
    }

    /** Fails when the value is null; returns it otherwise. */
    public static <T> T D(T value, Object message) {
        return Preconditions.checkNotNull(value, message);
    }

    /** The template with each %s replaced by the next argument, as Guava's precondition messages read. */
    public static String R(String template, Object... args) {
        return com.google.common.base.Strings.lenientFormat(template, args);
    }
}
