/*
 * A resume frame for PageTimelineMapper.findPagesForRange. invokeSuspend saves the result, sets
 * the label's top bit and calls findPagesForRange again with null and this frame.
 */
package app.reader7;

import coroutines.Continuation;

public final class LoadContinuation extends Continuation {
      
	public final PageTimelineMapper owner;
      
	public Object result;
        
	public int label;

	public LoadContinuation(PageTimelineMapper owner_, Continuation continuation) {
  	super(continuation);
    owner = owner_;
  }
  
  @Override
  public final Object invokeSuspend(final Object obj) {
  	this.result = obj;
    label |= Integer.MIN_VALUE;
    return owner.findPagesForRange(null, this);
  }
}
