/*
 * Stores eight untyped arguments and replays them into one of two composables when invoked with a
 * Composer. Kind 0 casts them to the reader screen's inputs (sync controller, book state, window
 * size class, callbacks, engine, slider navigation and two views) and calls
 * ReaderUiUtils.ReaderScreen. Any other kind casts the same slots to four Strings and four
 * ActionCallbacks for ReaderUiKt.ItemOptionsSheet. invoke does not read its changed argument, and
 * each branch passes its own fixed b_2.I value.
 */
package app.reader7;

import com.telnetro.readingsystem.base.TelnetroReadingSystemView;
import com.telnetro.readingsystem.base.ReaderView;
import com.telnetro.readingsystem.base.ReadingSystemEngine;

import app.json.ReaderUiUtils;
import app.reader.state2.BookReaderState;
import data.types.Unit;
import flow.SyncController;
import functions.ActionCallback;
import functions.Function2;
import androidx.compose.material3.windowsizeclass.WindowSizeClass;

public final class DelegatingComposable implements Function2 {
	
	public final Object first;
    
	public final Object second;
     
	public final Object third;
      
	public final Object fourth;
        
	/**
	 * For kind 0 this slot holds a ReadingSystemEngine, and for the other kind it holds the first
	 * of the four ActionCallbacks.
	 */
	public final Object engine;
 
	public final Object fifth;
	        
    public final Object sixth;
    
	public final Object seventh;
            
    public final int kind;
    /**
     * The slot types must match the kind chosen here, and a mismatch shows up only as a
     * ClassCastException when invoke runs, not at construction.
     */
    public DelegatingComposable(Object  first_, Object  second_, Object  third_, Object  fourth_, Object  engine_, Object  fifth_, Object  sixth_, Object  seventh_, int n_alloc, int kind_) {
    	super();
    	kind = kind_;
        first = first_;
        second = second_;
        third = third_;
        fourth = fourth_;
        engine = engine_;
        fifth = fifth_;
        sixth = sixth_;
        seventh = seventh_;
    }
  
  @Override
  public Object invoke(final Object composer, final Object changed) {
  	switch (kind) {
        case 0:
        {
        	ReaderUiUtils.ReaderScreen(
                (SyncController)first, 
                (BookReaderState)second, 
                (WindowSizeClass)third, 
                (ReaderScreenCallbacks)fourth, 
                (ReadingSystemEngine)engine, 
                (SliderNavigation)fifth, 
                (ReaderView)sixth, 
                (TelnetroReadingSystemView)seventh, 
                (androidx.compose.runtime.Composer)composer, 
                androidx.compose.runtime.b_2.I(262145)
            );

            return Unit.INSTANCE;
        }
        
        default: {
        	ReaderUiKt.ItemOptionsSheet(
                (String)first, 
                (String)second, 
                (String)third, 
                (String)fourth, 
                (ActionCallback)engine, 
                (ActionCallback)fifth, 
                (ActionCallback)sixth, 
                (ActionCallback)seventh, 
                (androidx.compose.runtime.Composer)composer, 
            androidx.compose.runtime.b_2.I(24577));
        
        return Unit.INSTANCE;
        }
    }
  }
}
