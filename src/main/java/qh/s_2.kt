/*
 * Draws the body of a message bottom sheet inside a ColumnScope. An instance carries every value
 * the body reads, and invoke hands that instance to the shared messageSheet lambda. The lambda
 * lays out a header row, the optional message, a spacer and one or two full-width buttons in a
 * column with small spacing. The column is padded clear of the navigation bars, with medium
 * padding at the sides and bottom.
 */
package qh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimensions
import com.evderio.reader.app.R
import selection.restartArg

/**
 * The content of AppUtils.messageBottomSheet: a header with [title] and a close button
 * ([onDismiss]), the [message] when there is one, the primary button labelled [textButton]
 * ([onOkClick], in [primary] with [text] for its label) and, when both are given, the secondary
 * button labelled [secondaryLabel] ([secondaryAction], in [secondary] with [secondaryText]). The
 * sheet keeps clear of [navigationBars] and is padded by [dimensions]' medium step.
 */
class s_2(
    private val dimensions: Dimensions,
    private val navigationBars: WindowInsets,
    private val message: String?,
    private val secondaryLabel: String?,
    private val secondaryAction: (() -> Unit)?,
    private val textButton: String,
    private val onOkClick: () -> Unit,
    private val primary: Long,
    private val text: Long,
    private val title: String,
    private val onDismiss: () -> Unit,
    private val secondary: Long,
    private val secondaryText: Long,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The scope and changed bits passed in are not used. The lambda gets this instance and 0 as
     * its changed bits, and reads every value from the instance.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        restartArg<(s_2, Composer, Int) -> Unit>(messageSheet).invoke(this, composer, 0)
    }

    /**
     * A companion val is created once, so one lambda instance serves every sheet.
     */
    private companion object {
        val messageSheet: @Composable (s_2) -> Unit = { sheet ->
            val space = sheet.dimensions.spaceMedium.dp
            Column(
                Modifier.windowInsetsPadding(sheet.navigationBars).padding(horizontal = space).padding(bottom = space),
                verticalArrangement = Arrangement.spacedBy(sheet.dimensions.spaceSmall.dp),
            ) {
                // The title's weight of 1 gives it all the width the close button leaves, which
                // keeps the button at the row's end.
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(sheet.title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                    IconButton(onClick = sheet.onDismiss) {
                        // The close icon's content description comes from a string resource, so
                        // screen readers announce the button.
                        Icon(painterResource(R.drawable.ic_close_24), stringResource(R.string.talkback_close))
                    }
                }
                // With no message, the column goes straight from the header to the spacer. The
                // spacer's medium height is added to the column's small spacing on each side of
                // it.
                if (sheet.message != null) {
                    Text(sheet.message, style = MaterialTheme.typography.bodyMedium)
                }
                Spacer(Modifier.height(space))
                // Colours arrive as the Long form of a packed Color; toULong turns a stored value
                // v back into Color(v.toULong()) for the button's container and label.
                Button(
                    onClick = sheet.onOkClick,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(sheet.primary.toULong()),
                        contentColor = Color(sheet.text.toULong()),
                    ),
                ) {
                    Text(sheet.textButton)
                }
                val secondaryAction = sheet.secondaryAction
                // The secondary button is drawn only when both its label and its action are
                // non-null. If only one of them is given, the sheet shows just the primary button.
                if (sheet.secondaryLabel != null && secondaryAction != null) {
                    Button(
                        onClick = secondaryAction,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(sheet.secondary.toULong()),
                            contentColor = Color(sheet.secondaryText.toULong()),
                        ),
                    ) {
                        Text(sheet.secondaryLabel)
                    }
                }
            }
        }
    }
}
