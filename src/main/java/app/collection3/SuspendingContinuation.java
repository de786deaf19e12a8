/*
 * Holds resumption state for saveEntry. invokeSuspend stores the incoming result, sets the sign
 * bit of suspendFlags, and calls owner.saveEntry(null, this) again so that call can continue from
 * this continuation.
 */
package app.collection3;

import bk.c_2;

public final class SuspendingContinuation extends c_2 {
  public Object result;
  public int suspendFlags;

  // Local state for resumption
  public UserCollectionEntity state;

  public final CollectionRepository owner;
  public CollectionRepository service;

  public SuspendingContinuation(CollectionRepository thisRef, c_2 completion) {
    super(completion);
    owner = thisRef;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    result = $result;
    suspendFlags |= Integer.MIN_VALUE;
    return owner.saveEntry(null, this);
  }
}
