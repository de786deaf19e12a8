// Replacement for Readium written for this project: the reading progression of a publication.
package org.readium.r2.shared.publication

/** Direction in which the pages of a publication follow one another; serialized "rtl", "ltr". */
public enum class ReadingProgression {
    RTL,
    LTR
}
