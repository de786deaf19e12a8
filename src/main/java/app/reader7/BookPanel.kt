/*
 * Renders a reader panel in two stages, chosen by which constructor built the object. The
 * model-first constructor gives the outer stage. That stage draws a rounded surface and passes it,
 * as content, a remembered instance made with the other constructor. The inner stage emits a
 * column holding a menu host for title and onClick, a faded divider, the caller's content and a
 * spacer. All four data fields pass unchanged from the outer instance to the inner one.
 */
package app.reader7

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import androidx.compose.ui.Modifier
import composables.ComposableContent
import composables.ComposableContents
import graphics.Colors
import keyhash.KeyHashUpdates
import layout.ContainerDialogScope
import app.insets.LayoutHelper
import layout.LayoutPolicies
import layout.Spacers
import modifiers.Modifiers
import node.UiNodes
import shapes.ReaderShapes
import app.ui.theme.Dimensions
import ui.Alignments
import widgets.ReaderDivider
import widgets.ReaderSurface
import widgets.ReaderTheme
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.shouldExecute

class BookPanel : (Composer, Int) -> Unit {
    /**
     * Set to 1 by the title-first constructor and 0 by the model-first one; invoke treats any
     * value but 0 as the column stage.
     */
    val kind: Int
    val title: String
    val onClick: () -> Unit
    val content: ComposableContent
    val model: Dimensions

    constructor(title: String, onClick: () -> Unit, content: ComposableContent, model: Dimensions) {
        kind = 1
        this.title = title
        this.onClick = onClick
        this.content = content
        this.model = model
    }

    // Kind 0 draws the rounded panel surface; kind 1 lays out the panel's column inside it.
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When shouldExecute reports that no run is needed, skipToGroupEnd keeps the
                // previously composed surface.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val surfaceModifier = c_2.d(Modifier, 1.0f)
                    val shape = ReaderShapes.rounded(model.spaceLarge)
                    // The corners use model.spaceLarge. The remembered content is a kind-1
                    // BookPanel built from the same fields, so the column renders inside this
                    // surface.
                    ReaderSurface.draw(
                        surfaceModifier,
                        shape,
                        ReaderTheme.colors(composer).surface,
                        0L,
                        6,
                        0.0f,
                        ComposableContents.remember(992025957, BookPanel(title, onClick, content, model), composer),
                        composer,
                        12607494,
                        104
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    val arrangement = LayoutHelper.defaultArrangement
                    val measurePolicy = LayoutPolicies.column(arrangement, Alignments.start, composer, 0)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = UiNodes.factory
                    // startReusableNode must come before createNode or useNode and pairs with
                    // endNode below. Everything emitted in between becomes a child of this column,
                    // in call order.
                    composer.startReusableNode()
                    // On first insertion a new node comes from the factory; later compositions
                    // reuse it and only rerun the setters below.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    b_2.E(composer, measurePolicy, UiNodes.setMeasurePolicy)
                    b_2.E(composer, localMap, UiNodes.setCompositionLocals)
                    val setCompositeKeyHash = UiNodes.setCompositeKeyHash
                    // The key-hash setter runs only for a new node or when the stored hash differs
                    // from the current one.
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        KeyHashUpdates.apply(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    b_2.E(composer, materialized, UiNodes.setModifier)
                    // Children go top to bottom: menu host, a divider in the theme divider color
                    // at 20% alpha, the caller's content in ContainerDialogScope, then a spacer of
                    // model.spaceSmall.
                    ReaderMenuHost(title, onClick, composer, 0)
                    ReaderDivider.draw(null, 0.0f, Colors.withAlpha(ReaderTheme.colors(composer).divider, 0.2f), composer, 0, 3)
                    content.invoke(ContainerDialogScope, composer, 6)
                    Spacers.spacer(composer, c_2.f(modifier, model.spaceSmall))
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    constructor(model: Dimensions, title: String, onClick: () -> Unit, content: ComposableContent) {
        kind = 0
        this.model = model
        this.title = title
        this.onClick = onClick
        this.content = content
    }
}
