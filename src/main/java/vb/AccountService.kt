/*
 * Makes the app's account service reachable under the vb package.
 */
package vb

typealias AccountService = app.account4.AccountService
