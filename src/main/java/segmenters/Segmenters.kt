package segmenters

import androidx.media3.session.legacy.b_2

/** A segment search that steps forward through the text. */
abstract class ForwardSegmenter : b_2()

/** A segment search that steps backward through the text. */
abstract class BackwardSegmenter : b_2()
