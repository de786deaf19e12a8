/*
 * Supplies the item content of a lazy list of publications. When invoked with a ListScope, it
 * registers one item per publication, and each item is drawn as a list row followed by a faint
 * horizontal divider. When kind is 0, the row and divider go straight into the list item; any
 * other value first builds a column layout node by hand and places both inside it. Both branches
 * share the same skip logic and pass the same onSelect and onMore callbacks to every row.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.b1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.callbacks.ResultCallback
import app.compose.lambda.IndexedLambda
import app.compose.lambda.KeyLambda
import app.publication.util.DispatchLambda
import app.reader.ui.ComposeUiHelpers
import app.ui.theme.Dimensions
import app.ui.viewtype.NullLambda
import publication.PublicationItem
import androidx.compose.runtime.names.shouldExecute

class LazyListBuilder(
  val items: List<PublicationItem>,
  val dimens: Dimensions,
  val onSelect : ResultCallback,
  val onMore : ResultCallback,
  val kind: Int,
) : ResultCallback {
  /**
   * p1 must be a ListScope, or the cast throws ClassCastException; the call returns Unit once the
   * items are registered.
   */
  override fun invoke(p1: Any?): Any {
    when (kind) {

      0 -> {
        val
            listScope =
            p1 as ListScope

        // count is tied to items.size, so each index handed to itemContent falls within items.
        listScope.items(
          count = items.size,
          key = b1_2(
            4, KeyLambda(18), items
          ),
          contentType = IndexedLambda(
            NullResultFunction.INSTANCE, items, 5
          ),
          itemContent = ComposableLambda(
            802480018, true, { itemScope, i, composer: Composer, changed: Int ->
              var dirty = changed
              // Mask 6 holds itemScope's flags and mask 48 holds i's flags; when the caller left a
              // slot at 0, the composer is asked directly and the slot gets changed (4 or 32) or
              // unchanged (2 or 16).
              if (changed and 6 == 0) {
                dirty = dirty or if (composer.changed(itemScope)) 4 else 2
              }
              if (changed and 48 == 0) {
                dirty = dirty or if (composer.changed(i)) 32 else 16
              }
              // Example: changed = 0 with neither input changed gives dirty = 2 + 16 = 18, and 18
              // masked with 147 is 18, not 146, so the body still runs; it is skipped only when
              // the masked flags equal 146 exactly.
              if (composer.shouldExecute(dirty and 147 != 146, dirty and 1))
               {
                val item = items.get(i)

                // Each branch opens its replace group with its own key, which keeps its groups
                // apart from the other branch's.
                composer.startReplaceGroup(-312103311)
                ComposeUiHelpers.PublicationListItem(Modifier.padding(horizontal = dimens.spaceMedium, vertical = dimens.spaceSemiMedium), item, onSelect, onMore, false, composer, 0, 16)
                // The divider is 1 dp thick in the theme outline color at 30% alpha, with
                // spaceSmall vertical padding instead of the row's spaceSemiMedium.
                Divider.horizontal(
                  modifier = Modifier.padding(horizontal = dimens.spaceMedium, vertical = dimens.spaceSmall),
                  thickness = 1.dp, AppTheme.colorScheme(composer).outline.copy(alpha = 0.3f), composer, 48, 0
                )

                composer.endReplaceGroup()
              } else {
                // On this path the item's previously composed output is kept unchanged.
                composer.skipToGroupEnd()
              }
            }
          )
        )
        return Unit
      }


      else -> {
        val
            listScope =
            p1 as ListScope

        // Items are registered as in kind 0, but the key and content type are built with different
        // helpers and arguments.
        listScope.items(
          count = items.size,
          key = b1_2(
            10, DispatchLambda(18), items
          ),
          contentType = IndexedLambda(
            NullLambda.INSTANCE, items, 10
          ),
          itemContent = ComposableLambda(
            802480018, true, { itemScope, i, composer: Composer, changed: Int ->
              var dirty = changed
              if (changed and 6 == 0) {
                dirty = dirty or if (composer.changed(itemScope)) 4 else 2
              }
              if (changed and 48 == 0) {
                dirty = dirty or if (composer.changed(i)) 32 else 16
              }
              if (composer.shouldExecute(dirty and 147 != 146, dirty and 1))
               {
                val item = items.get(i)

                composer.startReplaceGroup(1723180138)
                // Column layout node wrapping the row and its divider
                val measurePolicy1 =
                columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val modifier2 = composer.materializeModifier(Modifier)
                val nodeFactory = ComposeUiNode.Constructor
                // A new layout node is created only while inserting into the composition; on
                // recomposition the existing node is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                  composer.createNode(nodeFactory)
                } else {
                  composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy1, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash =
                ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is remembered, so it is pushed to the node only on first
                // insertion or when it differs from the remembered value.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                  composer.updateRememberedValue(compositeKeyHash)
                  composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
                ComposeUiHelpers.PublicationListItem(Modifier.padding(horizontal = dimens.spaceMedium, vertical = dimens.spaceSemiMedium), item, onSelect, onMore, false, composer, 0, 16)
                Divider.horizontal(
                  modifier = Modifier.padding(horizontal = dimens.spaceMedium, vertical = dimens.spaceSmall),
                  thickness = 1.dp, AppTheme.colorScheme(composer).outline.copy(alpha = 0.3f), composer, 48, 0
                )

                // Closing the node after the row and divider makes both of them children of this
                // column, stacked top to bottom and start-aligned as the measure policy sets.
                composer.endNode()

                composer.endReplaceGroup()
              } else {
                composer.skipToGroupEnd()
              }
            }
          )
        )
        return Unit
      }
    }
  }
}
