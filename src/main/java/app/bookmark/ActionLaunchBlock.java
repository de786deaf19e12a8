/*
 * Packs two callbacks into one class. The constructor chosen fixes variant, and invoke branches on
 * it. The first constructor (variant 1) stores an item being edited and two state holders. The
 * second constructor (variant 0) stores a coroutine scope, a sheet state and a pending action.
 * Both paths return j0_2.INSTANCE.
 */
package app.bookmark;

import actions.PendingAction;



import app.bookmark2.BookmarkItem;

import app.publication.util.InputFieldState;
import app.publication.util.MenuIcon;

import app.download.SuspendBlock;

import data.types.j0_2;

import wk.y_2;

/**
 * Variant 0 launches the sheet action in a coroutine; variant 1 rebuilds the
 * edited item, hands it to {@code onResult} and then calls the done callback.
 */
public final class ActionLaunchBlock implements kk.a_2 {
   public final int variant;
   public final kk.l_2 onResult;
   /**
    * context, dismissal and selection are typed Object because what they hold depends on variant.
    * The casts in invoke are valid only because each constructor sets variant together with them.
    */
   public final Object context;
   public final Object dismissal;
   public final androidx.compose.runtime.MutableState input;
   public final Object selection;

   public ActionLaunchBlock(kk.l_2 onResult, BookmarkItem context, kk.a_2 dismissal, androidx.compose.runtime.MutableState input, androidx.compose.runtime.MutableState selection) {
      this.variant = 1;
      this.onResult = onResult;
      this.context = context;
      this.dismissal = dismissal;
      this.input = input;
      this.selection = selection;
   }

   public ActionLaunchBlock(kotlinx.coroutines.CoroutineScope context, androidx.compose.material3.SheetState dismissal, kk.l_2 onResult, PendingAction selection, androidx.compose.runtime.MutableState input) {
      this.variant = 0;
      this.context = context;
      this.dismissal = dismissal;
      this.onResult = onResult;
      this.selection = selection;
      this.input = input;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0: {
            kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.context;
            androidx.compose.material3.SheetState sheetState = (androidx.compose.material3.SheetState) this.dismissal;
            PendingAction action = (PendingAction) this.selection;
            // Mask 3 leaves the two null arguments of y_2.A at their defaults; the sheet work
            // itself lives in the SuspendBlock.
            y_2.A(scope, null, null, new SuspendBlock(sheetState, onResult, action, input, null, 3), 3);
            return j0_2.INSTANCE;
         }
         default: {
            BookmarkItem original = (BookmarkItem) this.context;
            kk.a_2 onDone = (kk.a_2) this.dismissal;
            // The field is typed as androidx.compose.runtime.State here only to read getValue.
            androidx.compose.runtime.State iconState = (androidx.compose.runtime.MutableState) this.selection;
            // Only the collection id is kept from the original item; the input and the icon come
            // from the current state values.
            BookmarkItem updated = new BookmarkItem((InputFieldState) input.getValue(), ((MenuIcon) iconState.getValue()).value, original.collectionId);
            // onResult receives the new item before onDone runs.
            onResult.invoke(updated);
            onDone.invoke();
            return j0_2.INSTANCE;
         }
      }
   }
}
