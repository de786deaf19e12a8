/*
 * Validates a PKCE code verifier, which must be 43 to 128 characters drawn from letters, digits
 * and the four marks - . _ ~.
 */
package oidc.auth;

import java.util.regex.Pattern;

import app.reader7.ReaderUiKt;

/** Validation of PKCE code verifiers */
public abstract class PkceUtils {
    /** String pattern for allowed characters and length for validation */
    public static final Pattern verifierPattern = Pattern.compile("^[0-9a-zA-Z\\-\\.\\_\\~]{43,128}$");

    /**
     * The two length checks run before the pattern so that a wrong length reports its own message,
     * even though the pattern also enforces 43 to 128. A null verifier throws NullPointerException
     * at the first length() call.
     */
    public static void checkVerifier(String codeVerifier) {
        ReaderUiKt.checkArgument("codeVerifier length is shorter than allowed by the PKCE specification", 43 <= codeVerifier.length());
        ReaderUiKt.checkArgument("codeVerifier length is longer than allowed by the PKCE specification", codeVerifier.length() <= 128);
        ReaderUiKt.checkArgument("codeVerifier string contains illegal characters", verifierPattern.matcher(codeVerifier).matches());
    }
}
