package p4

// androidx.core's font provider result under the obfuscated name the first commit's typeface code uses.

/** One font a font provider offers: its file, weight, italic flag and result code. */
typealias i_2 = androidx.core.provider.FontsContractCompat.FontInfo
