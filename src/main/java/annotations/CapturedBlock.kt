package annotations

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.session.legacy.b_2
import app.notes.NoteItem
import selection.restartArg
import theme.SpacingValues
import theme.small

private class ColorDateArgs(val colorName: String, val spacing: SpacingValues, val dateText: String)

private val colorDateContent: @Composable (ColorDateArgs) -> Unit = { args ->
    Row {
        Text(args.colorName, style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.width(args.spacing.small.dp))
        Text(args.dateText, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * A lambda of b_2 holding three captured values: kind 4 the annotation row's colour name and date,
 * kind 6 the restart of the delete-note confirmation (b_2.e: modifier, onDelete, onCancel), kind 7
 * the restart of the note row (b_2.f: modifier, note, onDelete). Restarts get bit 0 of the changed
 * bits set, as for every restart.
 */
class CapturedBlock : (Any?, Any?) -> Any? {
    val kind: Int
    val changed: Int
    val a: Any?
    val b: Any?
    val c: Any?

    constructor(a: Any?, b: Any?, c: Any?, kind: Int) {
        this.kind = kind
        this.changed = 0
        this.a = a
        this.b = b
        this.c = c
    }

    constructor(changed: Int, kind: Int, a: Any?, b: Any?, c: Any?) {
        this.kind = kind
        this.changed = changed
        this.a = a
        this.b = b
        this.c = c
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        val flags = androidx.compose.runtime.b_2.I(changed or 1)
        when (kind) {
            4 -> restartArg<(ColorDateArgs, Composer, Int) -> Unit>(colorDateContent).invoke(
                ColorDateArgs(a as String, b as SpacingValues, c as String), composer as Composer, 0,
            )
            6 -> b_2.e(a as Modifier?, b as () -> Unit, c as () -> Unit, composer as Composer, flags)
            7 -> b_2.f(a as Modifier?, b as NoteItem, c as () -> Unit, composer as Composer, flags)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
        return Unit
    }
}
