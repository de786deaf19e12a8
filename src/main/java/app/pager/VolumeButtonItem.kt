/*
 * Draws one lazy list item with a volume button switch followed by the brightness settings block,
 * each with defaultSpace top padding. The switch's checked state comes from enabled, and each
 * toggle goes to onVolumeButtonClick. The block receives onVolumeButtonDescriptionClick,
 * onDismiss, elevation and state unchanged.
 */
package app.pager

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evderio.reader.app.R
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import app.reader.ui.ComposeUiHelpers
import components.SettingsSwitchRow
import settings.ReaderRotation
import app.ui.theme.Dimensions

class VolumeButtonItem(
    private val dimens: Dimensions,
    private val enabled: Boolean,
    private val onVolumeButtonClick: (Boolean) -> Unit,
    private val onVolumeButtonDescriptionClick: (Boolean) -> Unit,
    private val onDismiss: () -> Unit,
    private val elevation: Float,
    private val state: ReaderRotation,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        Column {
            // Title and description come from string resources. The row shows enabled as given and
            // does not change it itself, so the caller must update enabled for the switch to move.
            SettingsSwitchRow(
                modifier = Modifier.padding(top = dimens.defaultSpace.dp),
                title = stringResource(R.string.settings_volume_button_title),
                description = stringResource(R.string.settings_volume_button_description),
                checked = enabled,
                onCheckedChange = onVolumeButtonClick,
            )
            // The helper is called with the current composer and 0 change flags passed explicitly,
            // so it composes within this item and no argument is marked as unchanged.
            ComposeUiHelpers.BrightnessSettings(
                Modifier.padding(top = dimens.defaultSpace.dp),
                onVolumeButtonDescriptionClick,
                onDismiss,
                elevation,
                state,
                currentComposer,
                0,
            )
        }
    }
}
