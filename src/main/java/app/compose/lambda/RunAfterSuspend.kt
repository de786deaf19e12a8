@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.lambda

import app.reader2.q4_2

@Suppress("unused")
suspend fun runAfterSuspend(source: q4_2, onDone: () -> Unit) {
    source.hide()
    // Runs only if source.hide() returns normally; a thrown exception skips it.
    onDone()
}
