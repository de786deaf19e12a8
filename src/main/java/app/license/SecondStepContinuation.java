/*
 * Resumption state for ContentSource.secondStep. invokeSuspend stores the resumed value, sets the
 * sign bit of resumeFlags, and re-enters secondStep with a null argument and this object.
 */
package app.license;

public final class SecondStepContinuation extends bk.c_2 {
  public Object result;
  public int resumeFlags;
  public final ContentSource owner;

  public SecondStepContinuation(ContentSource owner, bk.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.resumeFlags |= Integer.MIN_VALUE;
    return ContentSource.secondStep(this.owner, null, this);
  }
}
