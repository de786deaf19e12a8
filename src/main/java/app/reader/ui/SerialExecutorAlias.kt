package app.reader.ui

// The executor that runs its tasks one after another (db.SerialExecutor) under the name the dispatch code imports.

typealias SerialExecutor = db.SerialExecutor
