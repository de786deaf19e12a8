/*
 * Keeps the locals of the reconcile coroutine between suspensions, so that its loop over file
 * states can resume where it stopped.
 */
package app.callbacks;

import app.database.FileStateEntity;

import java.util.Iterator;

public final class FileScanContinuation extends bk.c_2 {
	public FileStateReconciler owner;
	public Iterator iterator;
	public FileStateEntity entity;
	public int index;
	public int size;

	public Object result;
	public int label;
	public final FileStateReconciler owner2;

	public FileScanContinuation(FileStateReconciler owner, bk.c_2 continuation) {
		super(continuation);
		this.owner2 = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// flags the continuation as resumed
		this.label |= Integer.MIN_VALUE;
		// Re-enters reconcile with this object, whose label and saved fields tell it where to
		// carry on.
		return this.owner2.reconcile(null, this);
	}
}
