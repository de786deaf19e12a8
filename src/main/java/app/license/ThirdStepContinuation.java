/*
 * Resumption state for ContentSource.thirdStep. invokeSuspend stores the resumed value, sets the
 * sign bit of resumeFlags, and re-enters thirdStep with two null arguments and this object.
 */
package app.license;

public final class ThirdStepContinuation extends bk.c_2 {
  public Object result;
  public int resumeFlags;
  public final ContentSource owner;

  public ThirdStepContinuation(ContentSource owner, bk.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.resumeFlags |= Integer.MIN_VALUE;
    return ContentSource.thirdStep(this.owner, null, null, this);
  }
}
