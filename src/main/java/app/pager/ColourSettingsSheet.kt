/*
 * Draws the body of a colour settings sheet as a composable taking a column scope. It has a title
 * bar whose close button hides the sheet and then reports closing, two option rows that choose
 * whether the page or the text colour is being edited, and a hue slider beside a saturation and
 * brightness picker. The option rows only write selectedType, and the pickers read it through
 * their key blocks, so switching the target rebuilds both pickers with fresh remembered handlers.
 * The values the pickers show come from colours, not from pageColor or textColor.
 */
package app.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evderio.reader.app.R
import app.ui.theme.Dimensions
import app.ui.theme.sectionSpace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every input is a constructor field, and the MutableState fields are read during composition, so
 * a write to any of them elsewhere recomposes this content.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ColourSettingsSheet(
    private val visible: Boolean,
    private val dimens: Dimensions,
    private val scope: CoroutineScope,
    private val pagerState: SheetState,
    private val onClose: () -> Unit,
    private val pageColor: MutableState<ButtonColorState>,
    private val selectedType: MutableState<PageColorSpec?>,
    private val textColor: MutableState<ButtonColorState>,
    private val cornerRadius: Dp,
    private val colours: ButtonColorState,
    private val onPageColorChange: (ButtonColorState) -> Unit,
    private val onTextColorChange: (ButtonColorState) -> Unit,
    private val selectedColour: MutableState<ButtonColorState?>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope
    ) {
        // Horizontal padding is spaceLarge while visible and defaultSpace otherwise. The inset and
        // bottom padding come after verticalScroll, so they belong to the scrolled content and sit
        // after its last row instead of staying fixed.
        Column(
            Modifier
                .padding(horizontal = if (visible) dimens.spaceLarge.dp else dimens.defaultSpace.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom))
                .padding(bottom = dimens.spaceMedium.dp)
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The heading semantics let accessibility services move to this text as the
                // sheet's title.
                Text(
                    text = stringResource(R.string.settings_colour_title),
                    modifier = Modifier.semantics { heading() },
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
                // The weighted spacer takes all leftover width, which pushes the close button to
                // the far end of the row.
                Spacer(Modifier.weight(1f))
                // onClose runs from invokeOnCompletion, so it waits until the hide job ends,
                // whether that job finishes normally, is cancelled or fails.
                IconButton(
                    onClick = {
                        scope.launch { pagerState.hide() }.invokeOnCompletion { onClose() }
                    }
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
            Spacer(Modifier.size(dimens.defaultSpace.dp))
            // Each option row has weight 1f, so the two rows split equally the width left after
            // the spaceMedium spacer.
            Row {
                // A row counts as selected only when selectedType equals its own spec, so while
                // selectedType is null neither row is selected.
                ColourOptionRow(
                    modifier = Modifier.weight(1f),
                    label = "Page color",
                    colour = pageColor.value.color,
                    selected = selectedType.value == PageColorSpec.PAGE,
                    onSelect = { selectedType.value = PageColorSpec.PAGE },
                )

                Spacer(Modifier.size(dimens.spaceMedium.dp))
                ColourOptionRow(
                    modifier = Modifier.weight(1f),
                    label = "Text color",
                    colour = textColor.value.color,
                    selected = selectedType.value == PageColorSpec.TEXT,
                    onSelect = { selectedType.value = PageColorSpec.TEXT },
                )
            }
            Spacer(Modifier.height(dimens.sectionSpace))
            // The slider and the picker column are spaced by sectionSpace, and the row is only as
            // tall as its content.
            Row(
                Modifier.wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(dimens.sectionSpace),
            ) {
                // Pickers are recreated when switching between page and text colour
                key(selectedType.value) {
                    // The handler remembered inside this key is thrown away with the slider on a
                    // switch. Within one selection it is reused across recompositions unless scope
                    // or either change callback changes.
                    HueSlider(
                        modifier = Modifier.height(cornerRadius),
                        hue = colours.hue,
                        onHueChange = remember(scope, onPageColorChange, onTextColorChange) {
                            // Receives selectedType, both colour states, both change callbacks,
                            // the scope and selectedColour, in the same order as the picker's
                            // handler.
                            PagerDragHandler(
                                selectedType,
                                pageColor,
                                onPageColorChange as (Any?) -> Any?,
                                scope,
                                selectedColour,
                                textColor,
                                onTextColorChange as (Any?) -> Any?,
                            )
                        },
                    )
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(dimens.spaceSmall.dp),
                ) {
                    // This uses the same key as the slider, so the picker and its remembered
                    // handler are rebuilt together when the target switches.
                    key(selectedType.value) {
                        // colour gives the picker the current hue at saturation and brightness 1f.
                        // The current saturation and brightness from colours are passed
                        // separately.
                        SaturationValuePicker(
                            modifier = Modifier.height(cornerRadius),
                            colour = hsvToColor(colours.hue, 1f, 1f),
                            saturation = colours.saturation,
                            brightness = colours.brightness,
                            onChange = remember(scope, onPageColorChange, onTextColorChange) {
                                PagerGestureHandler(
                                    selectedType,
                                    pageColor,
                                    onPageColorChange as (Any?) -> Any?,
                                    scope,
                                    selectedColour,
                                    textColor,
                                    onTextColorChange as (Any?) -> Any?,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
