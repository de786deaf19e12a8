package selection

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.media3.session.legacy.b_2
import app.compose.lambda.HighlightColor

private class DatesArgs(val createdLabel: String, val updatedText: String)

private val datesContent: @Composable (DatesArgs) -> Unit = { args ->
    Column {
        Text(args.createdLabel, style = MaterialTheme.typography.labelSmall)
        Text(args.updatedText, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * A lambda of b_2 holding two captured values: kind 15 the note row's dates (the created label
 * above the updated text), kind 23 a grid's column spec ([a] the columns, [b] the horizontal
 * arrangement) that its slots are computed from, kind 16 the restart of the colour label (b_2.v,
 * with [a] the modifier and [b] the colour; the changed bits get bit 0 set, as for every restart).
 */
class CapturedContent : (Any?, Any?) -> Any? {
    val kind: Int
    val changed: Int
    val a: Any?
    val b: Any?

    constructor(kind: Int, a: Any?, b: Any?) {
        this.kind = kind
        this.changed = 0
        this.a = a
        this.b = b
    }

    constructor(changed: Int, kind: Int, a: Any?, b: Any?) {
        this.kind = kind
        this.changed = changed
        this.a = a
        this.b = b
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        when (kind) {
            15 -> restartArg<(DatesArgs, Composer, Int) -> Unit>(datesContent).invoke(
                DatesArgs(a as String, b as String), composer as Composer, 0,
            )
            16 -> b_2.v(a as Modifier?, b as HighlightColor, composer as Composer, androidx.compose.runtime.b_2.I(changed or 1))
            else -> throw IllegalArgumentException("Kind $kind is not composable")
        }
        return Unit
    }
}
