/*
 * Every implementer gets the same CompanionObject.Default reference as its Companion constant.
 */
package app.flow4;

public interface HasCompanion {

    CompanionObject Companion = CompanionObject.Default;
}
