package app.license;

import app.download4.DownloadRequest;

public final class FifthStepContinuation extends bk.c_2 {
  public Object result;
  public int resumeFlags;
  public final ContentSource owner;
  public DownloadRequest request;
  public String targetName;
  public String methodName;

  public FifthStepContinuation(ContentSource owner, bk.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    // Any exception from fifthStep goes straight to the caller; none is caught here.
    this.result = value;
    // Top bit is set, lower bits kept, before fifthStep is re-entered with this object.
    this.resumeFlags |= Integer.MIN_VALUE;
    return ContentSource.fifthStep(this.owner, null, null, this);
  }
}
