package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier

/** Resolves the composed parts of [modifier] in the current composition, as Compose's layouts do. */
fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materializeModifier(modifier)
