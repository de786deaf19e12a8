/*
 * A resume frame for PublicationOpener.openPublication, with fields for two ResultCallbacks and a
 * ReaderBook. invokeSuspend stores the result, sets the label's top bit and calls openPublication
 * again with three nulls and this frame.
 */
package app.reader7;

import app.reader6.ReaderBook;
import coroutines.Continuation;
import functions.ResultCallback;

public final class SpreadContinuation extends Continuation {
  public final PublicationOpener owner;
    
	public Object result;
      
 	public int label;
      
    public ResultCallback onFirst;
       
    public ResultCallback onSecond;
      
    public ReaderBook spread;

	public SpreadContinuation(PublicationOpener owner_, Continuation continuation) {
  	super(continuation);
    owner = owner_;
  }
  
	@Override
	public final Object invokeSuspend(final Object obj) {
    result = obj;
    label |= Integer.MIN_VALUE;
    return owner.openPublication(null, null, null, this);
  }
}
