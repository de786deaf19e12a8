/*
 * Fits the reader content container to Function2. invoke casts its first argument to a Composer
 * and unboxes the second as a Number. It then passes the stored modifier, elevation, two views,
 * slider model, two flags and seven callbacks to TelnetroReaderContainer, together with a fixed
 * b_2.I(32769) value. Nothing comes back from that call, and invoke always returns Unit.
 */
package app.reader7;

import com.telnetro.readingsystem.base.TelnetroReadingSystemView;
import com.telnetro.readingsystem.base.ReaderView;

import app.reader.ThreeArgActionRef;
import app.ui.compose3.AppUtils;
import data.types.Unit;
import functions.ActionCallback;
import functions.Function2;
import functions.ResultCallback;

/**
 * Holds every argument of one TelnetroReaderContainer call, so that call can be re-run with a new
 * composer; the fields never change after construction.
 */
public final class ReaderContentPanel implements Function2 {
  /**
   * Holds the Modifier given as TelnetroReaderContainer's first argument.
   */
  public final androidx.compose.ui.Modifier state;
      
   /**
    * Passed on unchanged as the second argument.
    */
   public final float elevation;
         
   public final SliderNavigation model;
      
   public final TelnetroReadingSystemView view;
      
   public final ReaderView readerView;
        
   public final boolean isLoading;
      
  public final boolean isVisible;
      
   public final ResultCallback onSelect;
      
   public final ThreeArgActionRef listener;
         
   public final ResultCallback onDismiss;
      
   public final ActionCallback onRetry;
   
  public final ActionCallback onClose;
         
   public final ResultCallback onChange;
   
    public final ActionCallback onDone;
            
  /**
   * b and b2 become isLoading and isVisible, and y_, b_ and c become onRetry, onChange and onDone,
   * in the order TelnetroReaderContainer takes them.
   */
  public ReaderContentPanel(
    final androidx.compose.ui.Modifier state_,
    final float elevation_,
    final TelnetroReadingSystemView view_,
    final ReaderView readerView_,
    final SliderNavigation model_,
    final boolean b,
    final boolean b2,
    final ResultCallback onSelect_,
    final ThreeArgActionRef listener_,
    final ResultCallback onDismiss_,
    final ActionCallback y_,
    final ActionCallback onClose_,
    final ResultCallback b_,
    final ActionCallback c,
    int n)
  {
     super();
    state = state_;
    elevation = elevation_;
    view = view_;
    readerView = readerView_;
    model = model_;
    isLoading = b;
    isVisible = b2;
    onSelect = onSelect_;
    listener = listener_;
    onDismiss = onDismiss_;
    onRetry = y_;
    onClose = onClose_;
    onChange = b_;
    onDone = c;
  }
  
	@Override
  public Object invoke(Object _composer, Object _changed) {
    	androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)_composer;
        // A non-Number here fails with ClassCastException, and the unboxed value itself is not
        // passed on.
        _changed = ((Number)_changed).intValue();
        
    // Argument order must match TelnetroReaderContainer's parameters exactly, because swapping two
    // fields of the same callback type would still compile but wire the wrong handler.
    AppUtils.TelnetroReaderContainer(
    state,
    elevation, 
    view,
    readerView,
    model,
    isLoading,
    isVisible, 
    onSelect,
    listener,
    onDismiss,
    onRetry,
    onClose,
    onChange,
    onDone,
    composer,
    androidx.compose.runtime.b_2.I(32769)
    );
    
    
    return Unit.INSTANCE;
  }
}
