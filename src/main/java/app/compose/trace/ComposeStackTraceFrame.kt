/*
 * A Compose stack trace frame: source info plus optional group offset.
 */
package app.compose.trace

import app.ui3.SourceInfo

data class ComposeStackTraceFrame(val sourceInfo: SourceInfo, val groupOffset: Int?)
