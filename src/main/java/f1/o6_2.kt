package f1

/** Material's Text under the other obfuscated name the first commit calls it by. */
typealias o6_2 = app.reader2.o6_2
