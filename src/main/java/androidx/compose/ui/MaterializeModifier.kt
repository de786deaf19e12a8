package androidx.compose.ui

import androidx.compose.runtime.Composer

/**
 * Compose UI's materializeModifier, which its Kotlin API keeps internal: resolves the composed
 * elements and composition locals of [modifier] for the node being emitted, through the Java
 * hand-on in app.ui3.g0_2.
 */
fun Composer.materializeModifier(modifier: Modifier): Modifier = app.ui3.g0_2.M(this, modifier)
