/*
 * Checked exception that carries only a message string.
 */
package oidc.auth;

public final class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
