/*
 * Suspending shortcut that fetches a path from the provider and returns asBytes().
 */
package app.reader8

import com.telnetro.core.io.ResourceProvider

suspend fun ResourceProvider.fetchBytes(path: String) = fetch(path).asBytes()
