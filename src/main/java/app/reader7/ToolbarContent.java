/*
 * Replays six stored inputs into NavComposeUtils.ReaderMenuDispatch when invoked with a Composer:
 * book state, view model, window size class, padding values, and back and menu callbacks. invoke
 * casts and unboxes changed, passes a fixed b_2.I(221185) value in its place and always returns
 * Unit.
 */
package app.reader7;

import androidx.compose.foundation.layout.PaddingValues;
import app.reader.BookReaderViewModel;
import app.reader.navigation.NavComposeUtils;
import app.reader.state2.BookReaderState;
import data.types.Unit;
import functions.ActionCallback;
import functions.Function2;
import androidx.compose.material3.windowsizeclass.WindowSizeClass;

public final class ToolbarContent implements Function2 {
       
	public final BookReaderState model;
      
	public final BookReaderViewModel listener;
  
	public final WindowSizeClass state;
        
    public final PaddingValues theme;
            
	public final ActionCallback onBack;
      
	public final ActionCallback onMenu;
        
  /**
   * The six references are stored as given with no null checks, so whatever is passed reaches
   * ReaderMenuDispatch on every invoke.
   */
  public ToolbarContent(
  	final BookReaderState model_,
    final BookReaderViewModel listener_,
    final WindowSizeClass state_,
    final PaddingValues theme_,
    final ActionCallback onBack_,
    final ActionCallback onMenu_,
    int n
  )
  {
  	super();
    model = model_;
    listener = listener_;
    state = state_;
    theme = theme_;
    onBack = onBack_;
    onMenu = onMenu_;
  }
  
	@Override
	public Object invoke(final Object composer, final Object changed) {
        androidx.compose.runtime.Composer composer_ = (androidx.compose.runtime.Composer)composer;
          ((Number)changed).intValue();
          final int changed_ = androidx.compose.runtime.b_2.I(221185);
        final BookReaderState model = this.model;
        final BookReaderViewModel listener = this.listener;
        final WindowSizeClass state = this.state;
        final PaddingValues theme = this.theme;
        final ActionCallback onBack = this.onBack;
        final ActionCallback onMenu = this.onMenu;
        
        // Order must match ReaderMenuDispatch's parameters, and since onBack and onMenu share a
        // type, swapping them compiles but swaps which callback each slot receives.
        NavComposeUtils.ReaderMenuDispatch(
                model, 
                listener, 
                state, 
                theme, 
                onBack, 
                onMenu, 
                composer_, 
                changed_ 
            );

        return Unit.INSTANCE;
  }
}
