package app.logging

/** What the HTTP interceptors log to; the app's [reporting.CrashReporter] is one. */
interface Logger
