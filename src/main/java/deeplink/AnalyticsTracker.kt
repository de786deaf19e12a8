package deeplink

/** The pending deep link holder, under the name the main view model takes it by. */
typealias AnalyticsTracker = PendingDeepLinkHolder
