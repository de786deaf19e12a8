/*
 * Runs the first ReaderActionHandler, then runs the second only when the ErrorDialogState reports
 * getShouldCloseReaderOnDismiss as true. The flag is read only after first has returned, so it
 * reflects any change first made to it. Every kind follows this same path and returns Unit.
 */
package app.reader7;

import app.reader.state2.ErrorDialogState;
import data.types.Unit;
import functions.ActionCallback;

public final class ConditionalAction implements ActionCallback {
 
	public final ReaderActionHandler first;
      
	public final ErrorDialogState flags;
        
    public final ReaderActionHandler second;
    
    public final int kind;

	public ConditionalAction( ReaderActionHandler first_,  ErrorDialogState flags_, ReaderActionHandler second_, int kind_) {
         super();
    	kind = kind_;
        first = first_;
        flags = flags_;
        second = second_;
    }

  	@Override
	public Object invoke() {
  		switch (kind) {
        	case 0:
            {
        			this.first.invoke();
                    // If first throws, the flag is never checked and second does not run.
                    if (flags.getShouldCloseReaderOnDismiss()) {
                      this.second.invoke();
                    }
                    
                    return Unit.INSTANCE;
        	}
			default: {
        		this.first.invoke();
                if (flags.getShouldCloseReaderOnDismiss()) {
                  this.second.invoke();
                }
               
                return Unit.INSTANCE;
        	}
      }
    }
}
