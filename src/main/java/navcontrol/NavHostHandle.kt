/*
 * Gives NavHostController the second name NavHostHandle for this package.
 */
package navcontrol

typealias NavHostHandle = androidx.navigation.NavHostController
