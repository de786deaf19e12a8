/*
 * A resume frame for SliderNavigation.fetchVisibleRects, with extra fields for an iterator, an
 * index and the current SimpleLocatorData. invokeSuspend saves the result, sets the label's top
 * bit and calls fetchVisibleRects again with null and this frame.
 */
package app.reader7;

import app.locator.SimpleLocatorData;
import coroutines.Continuation;

import java.util.Iterator;

public final class PageLoadContinuation extends Continuation {
      
	public final SliderNavigation owner;
      
	public Object result;
        
	public int label;
      
    public Iterator iterator;
         
    public int index;
        
    public SimpleLocatorData currentItem;

	public PageLoadContinuation(SliderNavigation owner_, Continuation continuation) {
  	super(continuation);
    owner = owner_;
  }
  
  @Override
  public final Object invokeSuspend(final Object object) {
  	this.result = object;
    label |= Integer.MIN_VALUE;
    return owner.fetchVisibleRects(null, this);
  }
}
