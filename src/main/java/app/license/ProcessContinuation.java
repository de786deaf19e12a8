/*
 * Resumption state for LicenseSession.checkPassphrase. invokeSuspend stores the resumed value,
 * sets the sign bit of resumeFlags, and calls checkPassphrase on the same processor with null and
 * this object.
 */
package app.license;

public final class ProcessContinuation extends bk.c_2 {
  public Object result;
  public int resumeFlags;
  public final LicenseSession processor;

  public ProcessContinuation(LicenseSession processor, bk.c_2 completion) {
    super(completion);
    this.processor = processor;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.resumeFlags |= Integer.MIN_VALUE;
    return this.processor.checkPassphrase(null, this);
  }
}
