package modifier;

import androidx.compose.ui.Modifier;

/** A node of a modifier chain (Compose's Modifier.Node), as a class the first commit's Java and Kotlin nodes extend. */
public abstract class ModifierNode extends Modifier.Node {
}
