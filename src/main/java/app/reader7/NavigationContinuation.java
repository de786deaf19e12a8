/*
 * A resume frame for NavigationTimelineBuilder.collectTocRanges. Besides result and label, it
 * exposes fields for a timeline, an IntegerRange, an iterator, two lists, a collection, a current
 * element, a navigation item and three ints, none of which this class sets itself. invokeSuspend
 * stores the result, sets the label's top bit and calls collectTocRanges again with two nulls and
 * this frame.
 */
package app.reader7;

import com.telnetro.readingsystem.base.ContentPositionTimeline;
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem;

import app.document.IntegerRange;
import coroutines.Continuation;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NavigationContinuation extends Continuation {
    public final NavigationTimelineBuilder owner;
    
	public Object result;
    
    public int label;
     
    public ContentPositionTimeline timeline;
     
    public IntegerRange metadata;
      
    public Iterator iterator;
      
    public List items;

    public List ranges;

    public Collection collected;
         
    public Object current;

    public ReaderPublicationNavigationItem navigationItem;
         
    public int total;

    public int index;

    public int depth;

	public NavigationContinuation( final NavigationTimelineBuilder owner_,  final Continuation continuation) {
  	super(continuation);
    owner = owner_;
  }
  
  	@Override
	public final Object invokeSuspend(final Object obj) {
    result = obj;
    label |= Integer.MIN_VALUE;
    return owner.collectTocRanges(null, null, this);
  }
}
