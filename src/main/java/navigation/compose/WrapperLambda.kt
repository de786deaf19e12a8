/*
 * Packs several small callbacks into one two-argument function, choosing the branch by kind and
 * casting the stored target and the call arguments to what that branch needs. Most branches are
 * composable bodies that draw a view, composition, dialog, popup or list of contents. Kind 2 is a
 * fold step that chains modifiers, and kind 8 records a semantics node. The fallback returns a
 * Boolean that tells whether an exit has finished.
 */
package navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

import animation.EnterExitState
import animation.VisibilityScope
import animation.VisibilityScopeImpl

import capture.CaptureManager

import app.ui3.ComposeUtils as Outlines

import composeui.ContentLayout
import composeui.materialize

import app.deeplink.UiHelpers

import node.ComposeUiNode

import platform.AbstractComposeView
import platform.WrappedComposition

import semantics.SemanticsNode
import semantics.semantics

import ui.ComposedModifier
import ui.Modifier
import ui.ModifierElement

import window.DialogLayout
import window.DialogSemantics
import window.PopupLayout
import androidx.compose.runtime.names.shouldExecute

class WrapperLambda(
  @JvmField val target: Any?,
  @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

  constructor(target: Any?, unused: Int, kind: Int) : this(target, kind)

  override fun invoke(input: Any?, extra: Any?): Any? {
    when (kind) {
      0 -> {
        UiHelpers.ProgressIndicator(target as DialogNavigator, input as Composer, updateChangedFlags(1))
        return Unit
      }

      1 -> {
        val changed = (extra as Number).toInt()
        val composer = input as ComposerImpl
        // When shouldExecute declines, based on bit 0 and whether the low two flag bits equal 2,
        // the whole group is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val contents = target as List<*>
          val size = contents.size
          // Each content lambda gets its own virtual node.
          for (index in 0 until size) {
            val content = contents[index] as (Composer, Int) -> Unit
            val hash = composer.compoundKeyHash.hashCode()
            val factory = ComposeUiNode.VirtualConstructor
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(factory)
            } else {
              composer.useNode()
            }
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is set on a newly inserted node or when it differs from the remembered
            // value.
            if (composer.inserting || composer.rememberedValue() != hash) {
              Outlines.applyKeyHash(hash, composer, hash, setKeyHash)
            }
            content(composer, 0)
            composer.end(true)
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      // Acts as a fold step: given the chain so far and the next element, it returns the chain
      // with that element appended.
      2 -> {
        val accumulated = input as Modifier
        var element: Modifier = extra as ModifierElement
        val composer = target as Composer
        // Composed modifiers are expanded before being chained.
        if (element is ComposedModifier) {
          val factory = element.factory as Modifier.(Composer, Int) -> Modifier
          // The factory runs with the base Modifier as receiver, and its result is materialized
          // with the stored composer before chaining.
          element = materialize(composer, Modifier.factory(composer, 0))
        }
        return accumulated.then(element)
      }

      3 -> {
        val changed = (extra as Number).toInt()
        val composer = input as ComposerImpl
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          (target as AbstractComposeView).Content(0, composer)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      4 -> {
        (target as WrappedComposition).Content(updateChangedFlags(1), input as Composer)
        return Unit
      }

      5 -> {
        val changed = (extra as Number).toInt()
        val composer = input as ComposerImpl
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val modifier = Modifier
          var semanticsBlock = composer.rememberedValue()
          // The dialog semantics block is remembered on first composition and reused afterwards.
          if (semanticsBlock === Composer.Empty) {
            semanticsBlock = DialogSemantics
            composer.updateRememberedValue(semanticsBlock)
          }
          // The dialog's content is read from the mutable state each time this body runs, so
          // recomposition picks up replaced content.
          ContentLayout(
            semantics(modifier, false, semanticsBlock as (Any?) -> Unit),
            (target as MutableState<*>).value as (Composer, Int) -> Unit,
            composer,
            0,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }

      6 -> {
        (target as DialogLayout).Content(updateChangedFlags(1), input as Composer)
        return Unit
      }

      7 -> {
        (target as PopupLayout).Content(updateChangedFlags(1), input as Composer)
        return Unit
      }

      8 -> {
        // Unlike the fallback branch of ContentLambda, every node is added, with no id filter and
        // no bounds signal.
        val index = (input as Number).toInt()
        val node = extra as SemanticsNode
        (target as CaptureManager).addNode(index, node)
        return Unit
      }

      else -> {
        // Returns true only when both the initial and next states are PostExit and the scope's
        // transition is not active; for Visible to PostExit it returns false.
        val initial = input as EnterExitState
        val next = extra as EnterExitState
        val postExit = EnterExitState.PostExit
        return initial == postExit && next == postExit &&
          !((target as VisibilityScope) as VisibilityScopeImpl).transition.active
      }
    }
  }
}
