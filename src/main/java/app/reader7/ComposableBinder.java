/*
 * Fits one of two dialog composables to the Function2 shape. invoke takes a Composer and a changed
 * value, then calls the composable chosen by kind with the stored action and content callbacks.
 * Kind 0 draws ReaderUiKt.ColorPickerDialog, and any other kind draws
 * CollectionComposablesKt.createCollectionDialog.
 */
package app.reader7;

import app.collections.ui.CollectionComposablesKt;
import data.types.Unit;
import functions.ActionCallback;
import functions.Function2;
import functions.ResultCallback;

public final class ComposableBinder implements Function2 {
	public final ActionCallback action;
      
	public final ResultCallback content;
           
    public final int kind;
        
	public ComposableBinder(final ActionCallback action_, final ResultCallback composable_, final int n, final int kind_) {
      kind = kind_;
      action = action_;
      content = composable_;
  }
  
	@Override
	public final Object invoke(final Object composer, final Object changed) {
    // changed must be a Number, since it is cast and unboxed, but both branches pass b_2.I(1) on
    // to the dialog instead of it.
    switch(kind) {
      case 0: {
        androidx.compose.runtime.Composer composer_ = (androidx.compose.runtime.Composer)composer;
          ((Number)changed).intValue();
          final int changed_ = androidx.compose.runtime.b_2.I(1);
        final ActionCallback action = this.action;
        
        ReaderUiKt.ColorPickerDialog(action, this.content, composer_, changed_);
        return Unit.INSTANCE;
      }
      
      default: {
        final androidx.compose.runtime.Composer p2 = (androidx.compose.runtime.Composer)composer;
        ((Number)changed).intValue();
        final int i_ = androidx.compose.runtime.b_2.I(1);
        final ActionCallback action = this.action;
        
        CollectionComposablesKt.createCollectionDialog(
                (ActionCallback)action, 
                (ResultCallback)this.content, 
                p2, 
                i_
            );
        return Unit.INSTANCE;
        }
    }
	}
}
