/*
 * Names NavHostController f1_2, the controller type the NavHost restart blocks keep.
 */
package d8

typealias f1_2 = androidx.navigation.NavHostController
