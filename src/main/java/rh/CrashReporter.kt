/*
 * Makes reporting.CrashReporter usable from package rh under the same name.
 */
package rh

typealias CrashReporter = reporting.CrashReporter
