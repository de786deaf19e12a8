package app.ui3

/** Where a composable group comes from in source: its function, file and line, when known. */
data class SourceInfo(
    val functionName: String?,
    val fileName: String?,
    val lineNumber: Int?,
)
