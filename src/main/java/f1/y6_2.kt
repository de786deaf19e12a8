@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package f1

/** Material's tooltip state under the other obfuscated name the first commit uses. */
typealias y6_2 = app.reader2.y6_2
