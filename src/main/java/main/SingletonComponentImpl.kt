package main

/** The application's singleton component: the generated object graph in app.database2. */
typealias SingletonComponentImpl = app.database2.AppComponent
