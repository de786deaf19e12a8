package android.support.v4.media.session

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.reader6.BookInfo
import dimens.DimensionLocals
import selection.restartArg

/** The about tab of the contents sheet (l_2.a), for Java callers that hand in their composer. */
object AboutBook {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(modifier: Modifier?, info: BookInfo, composer: Composer) {
        restartArg<(Modifier, BookInfo, Composer, Int) -> Unit>(content).invoke(modifier ?: Modifier, info, composer, 0)
    }
}

/** The title as a heading, then each detail of the book that is given, one a line, the description last. */
private val content: @Composable (Modifier, BookInfo) -> Unit = { modifier, info ->
    val spacing = DimensionLocals.LocalDimensions.current
    Column(modifier.fillMaxWidth().padding(horizontal = spacing.spaceMedium.dp, vertical = spacing.spaceSmall.dp)) {
        Text(info.title, Modifier.semantics { heading() }, style = MaterialTheme.typography.titleMedium)
        listOfNotNull(info.author, info.publisher, info.editor, info.imprint, info.published, info.language, info.isbn, info.description)
            .filter { it.isNotBlank() }
            .forEach { line ->
                Text(line, Modifier.padding(vertical = spacing.spaceExtraSmall.dp), style = MaterialTheme.typography.bodyMedium)
            }
    }
}
