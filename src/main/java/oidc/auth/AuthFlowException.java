package oidc.auth;

/**
 * Exception carrying a detail string.
 */
public final class AuthFlowException extends Exception {
    public String detail;

    /**
     * Sets only the message; detail stays null until a caller assigns it.
     */
    public AuthFlowException(String message) {
        super(message);
    }
}
