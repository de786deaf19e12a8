package tg

/** An error to show the user, under the obfuscated name the first commit's Kotlin code uses. */
typealias z_2 = errors.UserError
