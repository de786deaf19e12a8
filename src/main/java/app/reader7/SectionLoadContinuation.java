package app.reader7;

import coroutines.Continuation;

public final class SectionLoadContinuation extends Continuation {
      	
    public final SliderNavigation owner;
        
	public Object result;
        
	public int label;

	public SectionLoadContinuation(SliderNavigation owner_, Continuation continuation) {
  	super(continuation);
    owner = owner_;
  }
  
  @Override
  public final Object invokeSuspend(final Object obj) {
    this.result = obj;
    label |= Integer.MIN_VALUE;
    // Marks the frame resumed, then re-enters goTo with this frame as its
    // continuation.
    return this.owner.goTo(null, this);
  }
}
