package app.deeplink

/** WorkManager's own implementation, which the app's work manager holder hands out. */
typealias WorkManagerImpl = androidx.work.impl.WorkManagerImpl
