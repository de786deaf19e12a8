/*
 * Bundles several sheet-related click handlers into one callback, and classId picks which one runs
 * on each invoke. Most branches launch a coroutine in the stored scope that runs a DelayedAction
 * over the sheet state and the content callback, each branch with its own selector number. Branch
 * 1 first asks the sheet whether moving to Hidden is allowed. Only if it is allowed does it launch
 * a ScopedStateAction and attach content to that job's completion. Branch 2 reads the sheet's
 * current value and either calls content at once or launches a ScopedStateAction with one of two
 * selectors.
 */
package app.bookmark;


import reader.ContentLocationImpl;
import androidx.compose.material3.SheetState;
import reader.ScopedStateAction;
import androidx.compose.material3.SheetValue;

import functions.ActionCallback;

import data.types.Unit;

import coroutines.CoroutineRunner;
import kotlinx.coroutines.CoroutineScope;

public final class SearchLaunchActions implements ActionCallback {
   // Selects which action this callback runs
   public final int classId;
   /**
    * Callback handed on to every action; branch 2 calls it directly, while the other branches pass
    * it into the launched work.
    */
   public final ActionCallback content;
   public final CoroutineScope coroutineScope;
   public final SheetState recentsState;

   /**
    * General constructor; any classId is accepted, and values outside 0 to 10 fall to the default
    * branch.
    */
   public SearchLaunchActions(CoroutineScope coroutineScope, SheetState recentsState, ActionCallback content, int classId) {
      this.classId = classId;
      this.coroutineScope = coroutineScope;
      this.recentsState = recentsState;
      this.content = content;
   }

   /**
    * Fixes classId at 2, the branch that decides from the sheet's current value.
    */
   public SearchLaunchActions(SheetState recentsState, ActionCallback content, CoroutineScope coroutineScope) {
      this.classId = 2;
      this.recentsState = recentsState;
      this.coroutineScope = coroutineScope;
      this.content = content;
   }

   /**
    * Fixes classId at 1, the branch that hides the sheet only if the change is confirmed.
    */
   public SearchLaunchActions(SheetState recentsState, CoroutineScope coroutineScope, ActionCallback content) {
      this.classId = 1;
      this.recentsState = recentsState;
      this.coroutineScope = coroutineScope;
      this.content = content;
   }

   @Override
   public final Object invoke() {
      switch(this.classId) {
      case 0:
         CoroutineRunner.launch(this.coroutineScope, null, null, new DelayedAction(this.recentsState, this.content, null, 0), 3);
         return Unit.INSTANCE;
      case 1: {
         SheetState state = this.recentsState;
         // The sheet's own confirm check is asked about moving to Hidden; if it refuses, nothing
         // is launched and content is never called.
         if ((Boolean)state.getAnchoredDraggableState$material3_release().getConfirmValueChange$material3_release().invoke(SheetValue.Hidden)) {
            // content is not run here but is wrapped in a ContentLocationImpl, which
            // invokeOnCompletion calls once the launched job finishes.
            CoroutineRunner.launch(this.coroutineScope, null, null, new ScopedStateAction(state, null, 3), 3).invokeOnCompletion(new ContentLocationImpl(state, this.content, 0));
         }

         return Unit.INSTANCE;
      }
      case 2: {
         SheetState state = this.recentsState;
         // SheetValue ordinals follow its declaration order: 0 is Hidden, 1 is Expanded and 2 is
         // PartiallyExpanded.
         int ordinal = state.getCurrentValue().ordinal();
         if (ordinal != 1) {
            CoroutineScope scope = this.coroutineScope;
            // A partially expanded sheet launches selector 4, and a hidden sheet (ordinal 0)
            // launches selector 5.
            if (ordinal != 2) {
               CoroutineRunner.launch(scope, null, null, new ScopedStateAction(state, null, 5), 3);
            } else {
               CoroutineRunner.launch(scope, null, null, new ScopedStateAction(state, null, 4), 3);
            }
         } else {
            this.content.invoke();
         }

         return Unit.INSTANCE;
      }
      case 3:
         CoroutineRunner.launch(this.coroutineScope, null, null, new DelayedAction(this.recentsState, this.content, null, 1), 3);
         return Unit.INSTANCE;
      case 4:
         CoroutineRunner.launch(this.coroutineScope, null, null, new DelayedAction(this.recentsState, this.content, null, 2), 3);
         return Unit.INSTANCE;
      case 5:
         CoroutineRunner.launch(this.coroutineScope, null, null, new DelayedAction(this.recentsState, this.content, null, 3), 3);
         return Unit.INSTANCE;
      case 6:
         CoroutineRunner.launch(this.coroutineScope, null, null, new DelayedAction(this.recentsState, this.content, null, 4), 3);
         return Unit.INSTANCE;
      case 7:
         // Selectors do not follow classId order here: classId 7 uses 6 while classId 8 uses 5.
         CoroutineRunner.launch(this.coroutineScope, null, null, new DelayedAction(this.recentsState, this.content, null, 6), 3);
         return Unit.INSTANCE;
      case 8:
         CoroutineRunner.launch(this.coroutineScope, null, null, new DelayedAction(this.recentsState, this.content, null, 5), 3);
         return Unit.INSTANCE;
      case 9:
         CoroutineRunner.launch(this.coroutineScope, null, null, new DelayedAction(this.recentsState, this.content, null, 7), 3);
         return Unit.INSTANCE;
      case 10:
         CoroutineRunner.launch(this.coroutineScope, null, null, new DelayedAction(this.recentsState, this.content, null, 8), 3);
         return Unit.INSTANCE;
      // Reached for classId 11 and above or any negative value, all of which map to selector 9.
      default:
         CoroutineRunner.launch(this.coroutineScope, null, null, new DelayedAction(this.recentsState, this.content, null, 9), 3);
         return Unit.INSTANCE;
      }
   }
}
