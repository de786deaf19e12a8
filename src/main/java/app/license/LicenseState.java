/*
 * Base type for license states such as SuccessState and FailureState.
 */
package app.license;

public abstract class LicenseState {}
