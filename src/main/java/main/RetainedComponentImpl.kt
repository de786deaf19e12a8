package main

/** The retained component of an activity: the generated class in app.database2. */
typealias RetainedComponentImpl = app.database2.ZipErrorCode
