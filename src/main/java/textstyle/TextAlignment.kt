package textstyle

import q3.y_2

/** The text alignment stored as [value], boxed as Text takes it: 1 left, 2 right, 3 center, 4 justify, 5 start, 6 end. */
fun TextAlignment(value: Int): y_2 = y_2(value)
