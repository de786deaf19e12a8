package app.compose.lambda

import app.reader2.q4_2

@Suppress("unused")
suspend fun runAfterSuspend(source: q4_2, onDone: () -> Unit) {
    source.c()
    // Runs only if source.c() returns normally; a thrown exception skips it.
    onDone()
}
