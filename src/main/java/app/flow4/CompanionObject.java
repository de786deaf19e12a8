/*
 * Holds the Default instance that HasCompanion reads as its Companion constant.
 */
package app.flow4;

public final class CompanionObject {
    public static final CompanionObject Default = new CompanionObject();
}
