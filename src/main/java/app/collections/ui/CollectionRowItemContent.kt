/*
 * Draws one icon tile of a collection row inside a lazy list and wires its click. For the position
 * it receives, it reads the MenuIcon and marks it selected when it equals the icon held in the
 * shared selection state. It then passes a remembered ItemCallback to the tile as the click
 * handler. Both index branches run the same steps and differ only in their group key and in the
 * index given to ItemCallback.
 */
package app.collections.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.Unit
import androidx.compose.runtime.names.shouldExecute
import app.publication.util.MenuIcon
import selection.restartArg

/** collectionIconTile with its default modifier, in the form that takes the composer. */
private val iconTile: @Composable (Boolean, MenuIcon, () -> Unit) -> Unit = { selected, icon, onClick ->
    collectionIconTile(selected = selected, collectionIcon = icon, onClick = onClick)
}

class CollectionRowItemContent(
    val items: List<MenuIcon>,
    val selectedState: MutableState<MenuIcon?>,
    val index: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * intValue is the item position, and intValue2 carries the change flags from the caller.
     */
    override fun invoke(
        lazyItemScope: LazyItemScope,
        intValue: Int,
        composer: Composer,
        intValue2: Int
    ) {
        when (index) {
            0 -> {
                var intValue2 = intValue2
                // A zero in the bits masked by 6 means the caller did not report whether the scope
                // changed, so it is checked here and set to 4 for changed or 2 for unchanged. The
                // bits masked by 0x30 do the same for the position, with 32 or 16.
                if (intValue2 and 6 == 0) {
                    intValue2 = intValue2 or if (composer.changed(lazyItemScope)) 4 else 2
                }
                if (intValue2 and 0x30 == 0) {
                    intValue2 = intValue2 or if (composer.changed(intValue)) 32 else 16
                }
                // The first argument is false only when the masked flags equal 0x92, for example
                // 0x12 (both arguments unchanged) plus 0x80. The lowest flag bit is passed
                // alongside it.
                if (composer.shouldExecute(intValue2 and 0x93 != 0x92, intValue2 and 1)) {
                    val collectionIcon = items[intValue]
                    composer.startReplaceableGroup(1746958430)
                    val value = selectedState
                    // Reading the state's value during composition subscribes this item, so a new
                    // selection recomposes it. Equality with the item's icon decides whether it is
                    // selected.
                    val booleanValue = collectionIcon == value.value
                    // The click callback is rebuilt only when the state object or the icon
                    // instance changes, or when nothing was remembered yet. Otherwise the same
                    // lambda is reused, so the tile receives a stable argument.
                    val value2 = composer.changed(value) or composer.changedInstance(collectionIcon)
                    var rememberedValue = composer.rememberedValue()
                    if (value2 || rememberedValue === Composer.Empty) {
                        rememberedValue = ItemCallback(collectionIcon, value, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    restartArg<Function5<Boolean, MenuIcon, Function0<Unit>, Composer, Int, Unit>>(iconTile).invoke(
                        booleanValue, collectionIcon, rememberedValue as Function0<Unit>, composer, 0
                    )
                    composer.endReplaceableGroup()
                    return
                }
                // When the body is skipped, the tile composed earlier stays in place.
                composer.skipToGroupEnd()
                return
            }
            else -> {
                var intValue3 = intValue2
                if (intValue3 and 6 == 0) {
                    intValue3 = intValue3 or if (composer.changed(lazyItemScope)) 4 else 2
                }
                if (intValue3 and 0x30 == 0) {
                    intValue3 = intValue3 or if (composer.changed(intValue)) 32 else 16
                }
                if (composer.shouldExecute(intValue3 and 0x93 != 0x92, intValue3 and 1)) {
                    val collectionIcon2 = items[intValue]
                    composer.startReplaceableGroup(-928391307)
                    val value3 = selectedState
                    val booleanValue2 = collectionIcon2 == value3.value
                    val value4 = composer.changed(value3) or composer.changedInstance(collectionIcon2)
                    var rememberedValue2 = composer.rememberedValue()
                    if (value4 || rememberedValue2 === Composer.Empty) {
                        rememberedValue2 = ItemCallback(collectionIcon2, value3, 1)
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    restartArg<Function5<Boolean, MenuIcon, Function0<Unit>, Composer, Int, Unit>>(iconTile).invoke(
                        booleanValue2, collectionIcon2, rememberedValue2 as Function0<Unit>, composer, 0
                    )
                    composer.endReplaceableGroup()
                    return
                }
                composer.skipToGroupEnd()
                return
            }
        }
    }
}
