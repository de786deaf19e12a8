/*
 * Lets code in app.deeplink name deeplink.PendingDeepLinkHolder from this package.
 */
package app.deeplink

typealias PendingDeepLinkHolder = deeplink.PendingDeepLinkHolder
