/*
 * Packs several unrelated callbacks into one two-argument function object, choosing the behaviour
 * by kind and casting the stored first and second values and the call arguments to what that
 * branch needs. Most branches act as composable bodies that take a Composer and changed flags.
 * Kind 5 draws a node coordinator into a canvas and layer, and the fallback branch records a
 * semantics node for capture. The secondary constructor for a back stack entry and scope builds
 * kind 3, with the scope stored first and the entry second. Every branch returns Unit.
 */
package navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.applyNodeUpdate
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.removeInvalidationRange
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals

import animation.AnimatedContentScope

import capture.CaptureManager

import changelist.DeactivateCurrentGroup

import app.ui3.ComposeUtils as Outlines

import composeui.alpha
import composeui.materializeModifier

import graphics.Canvas

import app.deeplink.UiHelpers

import lambda.ComposableLambda

import layer.GraphicsLayer

import layout.MeasurePolicy
import layout.SlotState

import navigation.NavBackStackEntry

import node.ComposeUiNode
import node.DrawBlock
import node.NodeCoordinator
import node.requireOwner

import platform.AndroidComposeView
import platform.NodeIdFilter

import saveable.StateHolder

import semantics.SemanticsNode
import semantics.semantics

import ui.Modifier

import window.PopupLayout
import window.PopupMeasurePolicy
import window.PopupPositionCallback
import window.PopupSemanticsBlock

import wrapper.ContentWrapper
import androidx.compose.runtime.names.shouldExecute

/**
 * Kind and payloads are fixed per instance, so callers must pair each kind with payloads of the
 * types its branch casts to, or invocation throws ClassCastException.
 */
class ContentLambda(
  @JvmField val kind: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
) : (Any?, Any?) -> Any? {

  constructor(unused: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)

  constructor(entry: NavBackStackEntry, scope: AnimatedContentScope) : this(3, scope, entry)

  override fun invoke(input: Any?, extra: Any?): Any? {
    when (kind) {
      0 -> {
        val composer = input as Composer
        // When the low two bits of the flags equal 2 and the composer is skipping, the whole group
        // is skipped; otherwise the dialog destination's content draws the entry, the same pattern
        // kinds 2 and 3 follow.
        if (((extra as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
          composer.skipToGroupEnd()
        } else {
          (first as DialogNavigator.Destination).content(second as NavBackStackEntry, composer, 0)
        }
        return Unit
      }

      1 -> {
        // The flags passed on are rebuilt with updateChangedFlags(1) rather than taken from extra.
        UiHelpers.BookmarkMenu(first as List<*>, second as Collection<*>, input as Composer, updateChangedFlags(1))
        return Unit
      }

      2 -> {
        val composer = input as Composer
        if (((extra as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
          composer.skipToGroupEnd()
        } else {
          ContentWrapper.ReaderContent(first as StateHolder, second as ComposableLambda, composer, 0)
        }
        return Unit
      }

      3 -> {
        val composer = input as Composer
        val changed = (extra as Number).toInt()
        // Content comes from the entry's own destination, so the entry must belong to a composable
        // destination.
        val entry = second as NavBackStackEntry
        if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
          composer.skipToGroupEnd()
        } else {
          val destination = entry.destination
          (destination as ComposeNavigator.Destination).content(
            first as AnimatedContentScope,
            entry,
            composer,
            0,
          )
        }
        return Unit
      }

      4 -> {
        val changed = (extra as Number).toInt()
        val composer = input as ComposerImpl
        // shouldExecute receives bit 0 of the flags and whether the low two bits differ from 2;
        // when it declines, the group is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // Reusable group that runs the content only while the slot is active.
          val active = (first as SlotState).active.value as Boolean
          val content = second as (Composer, Int) -> Unit
          composer.startReusableGroup(active)
          val activeChanged = composer.changed(active)
          if (active) {
            content(composer, 0)
          } else {
            // An inactive slot may only be deactivated while no nodes have been emitted in this
            // group.
            if (composer.groupNodeCount != 0) {
              composeRuntimeError("No nodes can be emitted before calling dactivateToEndGroup")
            }
            if (!composer.inserting) {
              // On recomposition, an inactive slot whose state has not changed just skips its
              // recorded group. A slot that has just become inactive instead queues a
              // DeactivateCurrentGroup change and drops the invalidations between the group's
              // start and end, then skips.
              if (!activeChanged) {
                composer.skipReaderToGroupEnd()
              } else {
                val reader = composer.reader
                val start = reader.currentGroup
                val end = reader.currentEnd
                val writer = composer.changeListWriter
                writer.pushPendingOperations(false)
                writer.changeList.operations.push(DeactivateCurrentGroup)
                removeInvalidationRange(start, end, composer.invalidations)
                composer.reader.skipToGroupEnd()
              }
            }
          }
          // Leaving the group that started reuse ends reuse mode, resetting reusingGroup to -1.
          if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
            composer.reusingGroup = -1
            composer.reusing = false
          }
          composer.end(false)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      5 -> {
        val canvas = input as Canvas
        val layer = extra as GraphicsLayer
        val coordinator = first as NodeCoordinator
        val node = coordinator.layoutNode
        if (node.isAttached) {
          // The canvas and layer are stored before the draw block runs, and the block's state
          // reads are observed, so a change invalidates this coordinator through
          // onDrawInvalidated.
          coordinator.drawCanvas = canvas
          coordinator.drawLayer = layer
          (requireOwner(node) as AndroidComposeView).snapshotObserver.observeReads(
            coordinator,
            NodeCoordinator.onDrawInvalidated,
            second as DrawBlock,
          )
          coordinator.lastLayerDrawingWasSkipped = false
        } else {
          // A detached node draws nothing and only records that the layer drawing was skipped.
          coordinator.lastLayerDrawingWasSkipped = true
        }
        return Unit
      }

      6 -> {
        ProvideAndroidCompositionLocals(
          first as AndroidComposeView,
          second as (Composer, Int) -> Unit,
          input as Composer,
          updateChangedFlags(1),
        )
        return Unit
      }

      7 -> {
        val changed = (extra as Number).toInt()
        val popupLayout = first as PopupLayout
        val composer = input as ComposerImpl
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val modifier = Modifier
          // Remembered values are read in a fixed order: semantics block, position callback, then
          // measure policy. Each is stored on first composition, when its slot holds
          // Composer.Empty.
          var semanticsBlock = composer.rememberedValue()
          val empty = Composer.Empty
          if (semanticsBlock === empty) {
            semanticsBlock = PopupSemanticsBlock
            composer.updateRememberedValue(semanticsBlock)
          }
          val semanticsModifier = semantics(modifier, false, semanticsBlock as (Any?) -> Unit)
          val layoutChanged = composer.changedInstance(popupLayout)
          var positionedBlock = composer.rememberedValue()
          // The position callback is rebuilt whenever the popup layout instance changes, so it
          // always closes over the current layout.
          if (layoutChanged || positionedBlock === empty) {
            positionedBlock = PopupPositionCallback(popupLayout, 1)
            composer.updateRememberedValue(positionedBlock)
          }
          // The popup is fully transparent until its position can be calculated, then fully
          // opaque.
          val layoutModifier = alpha(
            onGloballyPositioned(semanticsModifier, positionedBlock as (Any?) -> Unit),
            if (popupLayout.canCalculatePosition) 1.0f else 0.0f,
          )
          val content = (second as MutableState<*>).value as (Composer, Int) -> Unit
          var remembered = composer.rememberedValue()
          if (remembered === empty) {
            remembered = PopupMeasurePolicy
            composer.updateRememberedValue(remembered)
          }
          val measurePolicy = remembered as MeasurePolicy
          val hash = composer.compoundKeyHash.hashCode()
          val locals = composer.currentCompositionLocalMap
          val materialized = materializeModifier(composer, layoutModifier)
          val factory = ComposeUiNode.Constructor
          // Emits the layout node and applies its properties.
          composer.startReusableNode()
          // A new node is created only while inserting; otherwise the existing node is reused.
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          applyNodeUpdate(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
          applyNodeUpdate(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          // The key hash is applied while inserting or when it differs from the remembered value.
          if (composer.inserting || composer.rememberedValue() != hash) {
            Outlines.applyKeyHash(hash, composer, hash, setKeyHash)
          }
          applyNodeUpdate(composer, materialized, ComposeUiNode.SetModifier)
          // The popup's current content is read from the mutable state and drawn inside the node
          // before the node group ends.
          content(composer, 0)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      else -> {
        val index = (input as Number).toInt()
        val node = extra as SemanticsNode
        val manager = second as CaptureManager
        // The index argument is passed through to addNode. Nodes whose id the filter excludes are
        // ignored; any other node is added, and a Unit is offered to boundsUpdates without
        // suspending.
        if (!(first as NodeIdFilter).excludedIds.contains(node.id)) {
          manager.addNode(index, node)
          manager.boundsUpdates.trySend(Unit)
        }
        return Unit
      }
    }
  }
}
