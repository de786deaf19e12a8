package app.reader2

/** Material's Icon under the other obfuscated name the first commit calls it by. */
typealias k1_2 = f1.k1_2
