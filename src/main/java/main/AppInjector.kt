package main

/** The singleton component as the injector of the application class, which has no injected members. */
typealias AppInjector = app.database2.ComponentApi
