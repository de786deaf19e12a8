package oc

// The reader's annotation and selection types under the obfuscated names the first commit's decompiled lambdas use.

/** An annotation row of the annotation lists. */
typealias a_2 = annotationmodels.AnnotationItem

/** The text selection the selection popup acts on. */
typealias s0_2 = app.reader6.SelectedText
