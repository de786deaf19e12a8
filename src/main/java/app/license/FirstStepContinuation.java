/*
 * Resumption state for ContentSource.firstStep. invokeSuspend records the resumed value, sets the
 * sign bit of resumeFlags, and calls firstStep again with a null argument and this object.
 */
package app.license;

public final class FirstStepContinuation extends bk.c_2 {
  public Object result;
  public int resumeFlags;
  public final ContentSource owner;

  public FirstStepContinuation(ContentSource owner, bk.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.resumeFlags |= Integer.MIN_VALUE;
    return ContentSource.firstStep(this.owner, null, this);
  }
}
