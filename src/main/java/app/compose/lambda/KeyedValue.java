/*
 * Abstract type that requires subclasses to supply a label and a time in milliseconds.
 */
package app.compose.lambda;

public abstract class KeyedValue {
    public abstract String getLabel();

    public abstract long getTimeMillis();
}
