package i4

// androidx.core's parsed font resource under the obfuscated name the first commit's typeface code uses.

/** A font family resource that names its font files. */
typealias e_2 = androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
