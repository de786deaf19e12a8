/*
 * A resume frame for NavigationTimelineBuilder.loadTimelineRanges. Alongside result and label, it
 * exposes fields for a timeline unit, a timeline, two PageTimelineMapper references, a navigation
 * and two ints. invokeSuspend stores the result, sets the label's top bit and calls
 * loadTimelineRanges again with null, null, 0 and this frame.
 */
package app.reader7;

import com.telnetro.readingsystem.base.ContentPositionTimeline;
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit;
import com.telnetro.readingsystem.base.ReaderPublicationNavigation;

import coroutines.Continuation;

public final class TimelineContinuation extends Continuation {
public final NavigationTimelineBuilder owner;
    
	public Object result;
      
	public int label;
      
    public ContentPositionTimelineUnit unit;
        
    public ContentPositionTimeline timeline;
     
    public PageTimelineMapper first;
     
    public PageTimelineMapper second;
     
    public ReaderPublicationNavigation navigation;

    public int position;

    public int count;

	public TimelineContinuation( final NavigationTimelineBuilder owner_, final Continuation continuation) {
  	super(continuation);
    owner = owner_;
  }
  
	@Override
	public final Object invokeSuspend(final Object obj) {
    result = obj;
    label |= Integer.MIN_VALUE;
    return owner.loadTimelineRanges(null, null, 0, this);
  }
}
